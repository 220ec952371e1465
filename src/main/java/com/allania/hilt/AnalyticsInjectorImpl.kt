/*
 * Looks up the Analytics entry point on Facade.application at each call, so that object must hold
 * the Hilt singleton component.
 */
package com.allania.hilt

import com.allania.analytics.Analytics
import com.allania.facade.Facade
import dagger.hilt.EntryPoints

class AnalyticsInjectorImpl : AnalyticsInjector {

    override fun getAnalytics(): Analytics =
        EntryPoints.get(Facade.application, AnalyticsInjector::class.java).getAnalytics()
}
