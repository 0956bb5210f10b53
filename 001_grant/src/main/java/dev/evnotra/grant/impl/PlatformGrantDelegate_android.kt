package dev.evnotra.grant.impl

import android.content.Context
import dev.evnotra.grant.AppGrant
import dev.evnotra.grant.InMemoryGrantStore

/**
 * Helper function to convert AppGrant to Android permission strings
 */
fun toAndroidGrants(grant: AppGrant, context: Context): List<String> {
    // Builds a new delegate with its own empty store on each call, separate from the Koin
    // singleton.
    val delegate = PlatformGrantDelegate(context, InMemoryGrantStore())
    return delegate.toAndroidGrants(grant)
}
