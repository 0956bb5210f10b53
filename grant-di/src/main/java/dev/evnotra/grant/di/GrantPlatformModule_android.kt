package dev.evnotra.grant.di

import android.content.Context
import dev.evnotra.grant.SharedPreferencesGrantStore
import dev.evnotra.grant.impl.PlatformGrantDelegate
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Android implementation of grant platform module with explicit singleton lifecycle.
 *
 * Uses SharedPreferencesGrantStore to store grant state.
 */
actual val grantPlatformModule: Module = module {
    // A single delegate keeps one grant store shared across the app.
    single<PlatformGrantDelegate> {
        // Needs a Context registered in Koin, such as through androidContext, or resolution fails.
        val context = get<Context>()
        // Use SharedPreferences for grant state storage
        PlatformGrantDelegate(context, SharedPreferencesGrantStore(context))
    }
}
