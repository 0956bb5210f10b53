package dev.evnotra.grant.di

import dev.evnotra.grant.GrantAndServiceChecker
import dev.evnotra.grant.GrantManager
import dev.evnotra.grant.ServiceFactory
import dev.evnotra.grant.ServiceManager
import dev.evnotra.grant.impl.MyGrantManager
import dev.evnotra.grant.impl.PlatformGrantDelegate
import org.koin.dsl.module

/**
 * Needs PlatformGrantDelegate from grantPlatformModule, so both modules must be loaded together.
 */
val grantModule = module {
    // Provide the multiplatform GrantManager that delegates to the platform delegate
    single<GrantManager> { MyGrantManager(get<PlatformGrantDelegate>()) }

    // Provide the ServiceManager
    single<ServiceManager> { ServiceFactory.createServiceManager() }

    // Provide the unified GrantAndServiceChecker
    single<GrantAndServiceChecker> {
        // get() resolves the singletons above, so the checker shares the same manager instances.
        GrantAndServiceChecker(
            grantManager = get(),
            serviceManager = get()
        )
    }
}
