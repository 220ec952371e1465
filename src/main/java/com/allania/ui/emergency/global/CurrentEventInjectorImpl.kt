/*
 * Looks up the CurrentEvent from the application's Hilt component on every read, so
 * Facade.application must already be set.
 */
package com.allania.ui.emergency.global

import com.allania.facade.Facade

import dagger.hilt.EntryPoints

class CurrentEventInjectorImpl : CurrentEventInjector {
    override val event: CurrentEvent
        get() = EntryPoints.get(Facade.application, CurrentEventInjector::class.java).event
}
