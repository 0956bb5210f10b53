/*
 * Checks that a permanent denial recorded through the Robolectric-driven request flow is still
 * reported by a fresh grant graph built over the same application.
 */
package dev.evnotra.grant

import android.content.Context
import dev.evnotra.grant.di.*
import dev.evnotra.grant.impl.*
import kotlinx.coroutines.*
import org.junit.*
import org.junit.runner.RunWith
import org.koin.dsl.*
import org.robolectric.*
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesGrantStoreTest {
    private fun manager() = koinApplication { modules(module { single<Context> { getApplication() } }, grantPlatformModule, grantModule) }

    @Test
    fun denialOutlivesRestart() {
        val first = manager()
        // On Unconfined, request runs until it suspends; this starts the request activity and
        // leaves its continuation waiting.
        GlobalScope.launch(Dispatchers.Unconfined) { first.koin.get<GrantManager>().request(AppGrant.MOTION) }
        // Builds the started activity from its intent and delivers a result, which the activity
        // classifies by rereading the permission state.
        Robolectric.buildActivity(GrantRequestActivity::class.java, shadowOf(getApplication()).nextStartedActivity).create().get()
            .onRequestPermissionsResult(0, arrayOf("android.permission.ACTIVITY_RECOGNITION"), intArrayOf(-1))
        first.close()
        // A new delegate and store, as after a restart.
        val status = runBlocking { manager().koin.get<GrantManager>().checkStatus(AppGrant.MOTION) }
        Assert.assertEquals(GrantStatus.DENIED_ALWAYS, status)
    }
}
