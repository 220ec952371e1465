/*
 * Hilt entry point on the singleton component that lets code outside constructor injection fetch
 * the GetCurrentUserEventsUseCase binding from the application graph.
 */
package com.allania.use_cases.event.di.injectors

import com.allania.use_cases.event.GetCurrentUserEventsUseCase

import javax.inject.Singleton
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface GetCurrentUserEventsUseCaseInjector {

    @Singleton
    val getCurrentUserEventsUseCase: GetCurrentUserEventsUseCase
}
