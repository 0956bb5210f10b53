/*
 * Supplies Koin one Android PlatformGrantDelegate, built from the graph's Context and its own
 * InMemoryGrantStore.
 */
package dev.evnotra.grant.di

import android.content.Context
import dev.evnotra.grant.InMemoryGrantStore
import dev.evnotra.grant.impl.PlatformGrantDelegate
import org.koin.dsl.module

actual val grantPlatformModule = module {
    single<PlatformGrantDelegate> { PlatformGrantDelegate(get<Context>(), InMemoryGrantStore()) }
}
