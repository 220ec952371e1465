package com.allania.use_cases.emergency.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.emergency.RejectEmergencyUseCase

import dagger.hilt.EntryPoints

/**
 * Looked up on each access; Facade.application must return the Hilt application or
 * EntryPoints.get throws.
 */
class RejectEmergencyUseCaseInjectorImpl : RejectEmergencyUseCaseInjector {
    override val rejectEmergencyUseCase: RejectEmergencyUseCase
        get() = EntryPoints.get(
            Facade.application,
            RejectEmergencyUseCaseInjector::class.java
        ).rejectEmergencyUseCase
}
