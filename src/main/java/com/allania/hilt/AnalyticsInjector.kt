/*
 * Hilt entry point that exposes the singleton Analytics binding to code that Hilt cannot inject.
 */
package com.allania.hilt

import com.allania.analytics.Analytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AnalyticsInjector {

    fun getAnalytics(): Analytics
}
