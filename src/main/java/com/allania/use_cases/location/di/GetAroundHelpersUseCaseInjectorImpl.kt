/*
 * Resolves the use case through the Hilt entry point on Facade.application; the getter repeats
 * this lookup every time the property is read.
 */
package com.allania.use_cases.location.di

import com.allania.facade.Facade
import com.allania.use_cases.location.GetAroundHelpersUseCase
import dagger.hilt.EntryPoints

class GetAroundHelpersUseCaseInjectorImpl : GetAroundHelpersUseCaseInjector {
    override val getAroundHelpersUseCase: GetAroundHelpersUseCase
        get() = EntryPoints.get(
            Facade.application,
            GetAroundHelpersUseCaseInjector::class.java
        ).getAroundHelpersUseCase

}
