package com.allania.use_cases.emergency.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.emergency.GetActivityUseCase

import dagger.hilt.EntryPoints

/**
 * Resolves on every read; Facade.application must return the Hilt application, else
 * EntryPoints.get throws.
 */
class GetActivityUseCaseInjectorImpl : GetActivityUseCaseInjector {
    override val getActivityUseCase: GetActivityUseCase
        get() = EntryPoints.get(
            Facade.application,
            GetActivityUseCaseInjector::class.java
        ).getActivityUseCase
}
