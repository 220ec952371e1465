/*
 * Gets UpdateLocationUseCase from the singleton component through Facade.application, repeating
 * the entry point lookup on every read instead of caching the result.
 */
package com.allania.use_cases.location.di

import com.allania.facade.Facade
import com.allania.use_cases.location.UpdateLocationUseCase
import dagger.hilt.EntryPoints

class UpdateLocationUseCaseInjectorImpl : UpdateLocationUseCaseInjector {
    override val updateLocationUseCase: UpdateLocationUseCase
        get() = EntryPoints.get(
            Facade.application,
            UpdateLocationUseCaseInjector::class.java
        ).updateLocationUseCase

}
