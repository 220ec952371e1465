/*
 * Hilt entry point on the singleton component that exposes UpdateLocationUseCase to classes that
 * cannot receive constructor injection.
 */
package com.allania.use_cases.location.di

import com.allania.use_cases.location.UpdateLocationUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UpdateLocationUseCaseInjector {
    val updateLocationUseCase: UpdateLocationUseCase
}
