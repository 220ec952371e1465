package com.allania.use_cases.event.di.injectors

import com.allania.use_cases.event.GetCurrentUserEventsUseCase

import javax.inject.Singleton

/**
 * Passed to EntryPoints.get to reach the shared use case outside constructor injection.
 */
interface GetCurrentUserEventsUseCaseInjector {

    @Singleton
    val getCurrentUserEventsUseCase: GetCurrentUserEventsUseCase
}
