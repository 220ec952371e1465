/*
 * Hilt entry point installed in the singleton component, giving code outside constructor injection
 * access to GetCurrentProfileUseCase.
 */
package com.allania.use_cases.user.di.injectors

import com.allania.use_cases.user.GetCurrentProfileUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface GetCurrentProfileUseCaseInjector {
	val getCurrentProfileUseCase: GetCurrentProfileUseCase
}
