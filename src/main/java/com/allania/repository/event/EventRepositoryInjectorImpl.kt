/*
 * Resolves the repository on every property read, through the entry point on Facade.application's
 * singleton component.
 */
package com.allania.repository.event

import com.allania.facade.Facade
import dagger.hilt.EntryPoints

class EventRepositoryInjectorImpl : EventRepositoryInjector {
    override val eventRepository: EventRepository
        get() = EntryPoints
            .get(Facade.application, EventRepositoryInjector::class.java).eventRepository
}
