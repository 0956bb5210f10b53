/*
 * Defines the closed set of grant kinds, the four statuses, a suspending contract to check or
 * request a grant and open settings, and a store for remembered statuses.
 */
package dev.evnotra.grant

sealed interface GrantPermission

enum class AppGrant : GrantPermission { BLUETOOTH, CALENDAR, MOTION }

enum class GrantStatus { GRANTED, DENIED, DENIED_ALWAYS, NOT_DETERMINED }

interface GrantManager {
    suspend fun checkStatus(grant: GrantPermission): GrantStatus
    suspend fun request(grant: GrantPermission): GrantStatus
    fun openSettings()
}

interface GrantStore {
    fun getStatus(grant: GrantPermission): GrantStatus?
    fun setStatus(grant: GrantPermission, status: GrantStatus)
}

/**
 * Keeps statuses only as long as this object lives; null means nothing was recorded.
 */
class InMemoryGrantStore : GrantStore {
    private val statuses = mutableMapOf<GrantPermission, GrantStatus>()
    override fun getStatus(grant: GrantPermission) = statuses[grant]
    override fun setStatus(grant: GrantPermission, status: GrantStatus) = statuses.set(grant, status)
}
