/*
 * Hilt entry point in the singleton component that exposes the EventRepository to code that cannot
 * receive it by injection.
 */
package com.allania.repository.event

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface EventRepositoryInjector {
    val eventRepository: EventRepository
}
