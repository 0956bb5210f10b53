/*
 * Each platform target supplies the actual Koin module for this declaration.
 */
package dev.evnotra.grant.di

import org.koin.core.module.Module

expect val grantPlatformModule: Module
