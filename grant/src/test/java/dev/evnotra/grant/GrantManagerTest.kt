/*
 * Runs the grant graph on Robolectric: the status moves from undetermined to granted, readiness
 * also follows the Bluetooth adapter, openSettings launches the app-details screen, and Bluetooth
 * maps to its Android permission names.
 */
package dev.evnotra.grant

import android.Manifest.permission.*
import android.bluetooth.BluetoothAdapter
import android.content.Context
import dev.evnotra.grant.AppGrant.BLUETOOTH
import dev.evnotra.grant.di.*
import dev.evnotra.grant.impl.*
import kotlinx.coroutines.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.dsl.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GrantManagerTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val koin = koinApplication { modules(module { single<Context> { app } }, grantPlatformModule, grantModule) }
    private val manager get() = koin.koin.get<GrantManager>()

    @After
    fun stop() = koin.close()

    @Test
    fun checkStatusRequestAndReady() = runBlocking {
        val checker = koin.koin.get<GrantAndServiceChecker>()
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setEnabled(true)
        assertEquals(GrantStatus.NOT_DETERMINED, manager.checkStatus(BLUETOOTH))
        assertFalse(checker.isReady(BLUETOOTH))
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        // getCompleted requires request to finish without suspending, which holds here because
        // both permissions were granted beforehand.
        assertEquals(GrantStatus.GRANTED, GlobalScope.async(Dispatchers.Unconfined) { manager.request(BLUETOOTH) }.getCompleted())
        assertTrue(checker.isReady(BLUETOOTH))
        // The permission stays granted, so this shows that a disabled adapter alone makes the
        // checker not ready.
        adapter.setEnabled(false)
        assertFalse(checker.isReady(BLUETOOTH))
    }

    @Test
    fun openSettings() {
        manager.openSettings()
        // The expected Intent.toUri form of the app-details settings screen for this package.
        val uri = "package:${app.packageName}#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;launchFlags=0x10000000;end"
        assertEquals(uri, shadowOf(app).nextStartedActivity.toUri(0))
    }

    @Test
    fun permissionNames() = assertEquals(listOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT), toAndroidGrants(BLUETOOTH, app))
}
