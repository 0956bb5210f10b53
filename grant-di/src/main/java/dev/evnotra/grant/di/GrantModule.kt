package dev.evnotra.grant.di

import dev.evnotra.grant.GrantAndServiceChecker
import dev.evnotra.grant.GrantManager
import dev.evnotra.grant.ServiceFactory
import dev.evnotra.grant.ServiceManager
import dev.evnotra.grant.impl.MyGrantManager
import dev.evnotra.grant.impl.PlatformGrantDelegate
import org.koin.dsl.module

/**
 * Grant module that provides grant-related dependencies as Koin singletons.
 *
 * This module obtains the [PlatformGrantDelegate] from the platform-specific module
 * (grantPlatformModule), so that module must be loaded as well:
 *
 * ```kotlin
 * startKoin {
 *     androidContext(context)
 *     modules(
 *         grantPlatformModule,  // Platform dependencies
 *         grantModule,          // Grant dependencies
 *     )
 * }
 * ```
 *
 * Then inject in your code:
 * ```kotlin
 * class MyClass : KoinComponent {
 *     private val grantManager: GrantManager by inject()
 * }
 * ```
 */
val grantModule = module {
    // Provide GrantManager backed by the platform delegate.
    single<GrantManager> {
        // The delegate comes only from grantPlatformModule; without that module, resolving
        // GrantManager fails at first injection.
        MyGrantManager(get<PlatformGrantDelegate>())
    }

    // Provide ServiceManager from the service factory.
    single<ServiceManager> {
        // Koin calls the factory once per application, so every caller shares one ServiceManager.
        ServiceFactory.createServiceManager()
    }

    // Convenience wrapper for checking both grants and services
    single {
        // Both arguments resolve by parameter type to the GrantManager and ServiceManager
        // singletons above, so the checker sees the same state as direct injections.
        GrantAndServiceChecker(get(), get())
    }
}
