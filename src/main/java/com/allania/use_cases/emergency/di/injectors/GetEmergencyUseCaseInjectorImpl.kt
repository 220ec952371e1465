package com.allania.use_cases.emergency.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.emergency.GetEmergencyEventUseCase

import dagger.hilt.EntryPoints

/**
 * Looked up on each access; Facade.application must return the Hilt application or
 * EntryPoints.get throws.
 */
class GetEmergencyUseCaseInjectorImpl : GetEmergencyUseCaseInjector {
    override val getEmergencyEventUseCase: GetEmergencyEventUseCase
        get() = EntryPoints.get(
            Facade.application,
            GetEmergencyUseCaseInjector::class.java
        ).getEmergencyEventUseCase
}
