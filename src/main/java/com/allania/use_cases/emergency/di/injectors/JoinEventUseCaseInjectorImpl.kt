package com.allania.use_cases.emergency.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.emergency.JoinEmergencyUseCase

import dagger.hilt.EntryPoints

/**
 * Resolves on every read; Facade.application must return the Hilt application, else
 * EntryPoints.get throws.
 */
class JoinEventUseCaseInjectorImpl : JoinEventUseCaseInjector {
    override val joinEventUseCase: JoinEmergencyUseCase
        get() = EntryPoints.get(
            Facade.application,
            JoinEventUseCaseInjector::class.java
        ).joinEventUseCase
}
