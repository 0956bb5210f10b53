/*
 * Saves each grant's last status in the private "grants" preferences, keyed by the grant's string
 * form, so it outlives the process; missing keys read as null.
 */
package dev.evnotra.grant

import android.content.Context

class SharedPreferencesGrantStore(context: Context) : GrantStore {
    private val preferences = context.getSharedPreferences("grants", Context.MODE_PRIVATE)

    override fun getStatus(grant: GrantPermission) = preferences.getString("$grant", null)?.let(GrantStatus::valueOf)

    override fun setStatus(grant: GrantPermission, status: GrantStatus) =
        preferences.edit().putString("$grant", status.name).apply()
}
