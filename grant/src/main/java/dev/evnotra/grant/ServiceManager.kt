/*
 * Treats a grant as ready only when its permission is granted and its backing system service is
 * on.
 */
package dev.evnotra.grant

import android.bluetooth.BluetoothAdapter

interface ServiceManager {
    fun isServiceEnabled(grant: GrantPermission): Boolean
}

object ServiceFactory {
    fun createServiceManager() = object : ServiceManager {
        // Only Bluetooth has a service check; a missing adapter counts as disabled.
        override fun isServiceEnabled(grant: GrantPermission) =
            grant != AppGrant.BLUETOOTH || BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }
}

class GrantAndServiceChecker(private val grantManager: GrantManager, private val serviceManager: ServiceManager) {
    suspend fun isReady(grant: GrantPermission) =
        grantManager.checkStatus(grant) == GrantStatus.GRANTED && serviceManager.isServiceEnabled(grant)
}
