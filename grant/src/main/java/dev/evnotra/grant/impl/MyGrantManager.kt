/*
 * Implements GrantManager by passing each status check, permission request and settings call
 * straight to the injected PlatformGrantDelegate.
 */
package dev.evnotra.grant.impl

import dev.evnotra.grant.GrantManager
import dev.evnotra.grant.GrantPermission
import dev.evnotra.grant.GrantStatus

class MyGrantManager(
    private val platformDelegate: PlatformGrantDelegate
) : GrantManager {

    override suspend fun checkStatus(grant: GrantPermission): GrantStatus {
        return platformDelegate.checkStatus(grant)
    }

    /**
     * The delegate's result is returned unchanged, with no caching here.
     */
    override suspend fun request(grant: GrantPermission): GrantStatus {
        return platformDelegate.request(grant)
    }

    override fun openSettings() {
        platformDelegate.openSettings()
    }
}
