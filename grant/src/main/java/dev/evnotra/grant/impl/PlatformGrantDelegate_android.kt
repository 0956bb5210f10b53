/*
 * Maps app-level grants to Android runtime permissions, then checks, requests and records their
 * status. Both checkStatus and request first test every mapped permission; request otherwise
 * launches GrantRequestActivity with the permission array, suspends, and saves the returned status
 * in the GrantStore.
 */
package dev.evnotra.grant.impl

import android.Manifest.permission.*
import android.content.*
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.provider.Settings
import dev.evnotra.grant.*
import dev.evnotra.grant.GrantStatus.*
import kotlin.coroutines.suspendCoroutine

class PlatformGrantDelegate(private val context: Context, private val store: GrantStore) {

    fun toAndroidGrants(grant: GrantPermission) = when (grant) {
        AppGrant.BLUETOOTH ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT) else listOf(ACCESS_FINE_LOCATION)
        AppGrant.CALENDAR -> listOf(READ_CALENDAR, WRITE_CALENDAR)
        // Below API Q the list is empty, so all() over nothing is true and isGranted reports
        // GRANTED.
        AppGrant.MOTION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf(ACTIVITY_RECOGNITION) else emptyList()
    }

    private fun isGranted(grant: GrantPermission) = toAndroidGrants(grant).all { context.checkSelfPermission(it) == PERMISSION_GRANTED }

    fun checkStatus(grant: GrantPermission) =
        if (isGranted(grant)) GRANTED else store.getStatus(grant)?.takeIf { it != GRANTED } ?: NOT_DETERMINED

    suspend fun request(grant: GrantPermission) = if (isGranted(grant)) GRANTED else suspendCoroutine {
        // The continuation is kept in pending, and this call stays suspended until it is resumed.
        pending = it
        start(Intent(context, GrantRequestActivity::class.java).putExtra("permissions", toAndroidGrants(grant).toTypedArray()))
    }.also { store.setStatus(grant, it) }

    fun openSettings() = start(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))

    /**
     * NEW_TASK is needed because the context may not be an Activity.
     */
    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Helper function to convert AppGrant to Android permission strings
 */
fun toAndroidGrants(grant: AppGrant, context: Context): List<String> {
    // Builds a new delegate with its own empty store on each call, separate from the Koin
    // singleton.
    val delegate = PlatformGrantDelegate(context, InMemoryGrantStore())
    return delegate.toAndroidGrants(grant)
}
