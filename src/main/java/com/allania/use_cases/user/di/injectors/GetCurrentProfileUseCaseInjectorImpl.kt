/*
 * Fetches GetCurrentProfileUseCase from Hilt's singleton graph on demand, using the application
 * object that Facade holds.
 */
package com.allania.use_cases.user.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.user.GetCurrentProfileUseCase

import dagger.hilt.EntryPoints

class GetCurrentProfileUseCaseInjectorImpl: GetCurrentProfileUseCaseInjector {

	override val getCurrentProfileUseCase: GetCurrentProfileUseCase
		get() {
			// Each property read looks up the entry point again and delegates to Hilt's generated
			// implementation.
			val hiltEntryPoint = EntryPoints.get(
				Facade.application,
				GetCurrentProfileUseCaseInjector::class.java
			)

			return hiltEntryPoint.getCurrentProfileUseCase
		}
}
