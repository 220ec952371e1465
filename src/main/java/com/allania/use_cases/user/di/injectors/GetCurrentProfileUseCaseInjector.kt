package com.allania.use_cases.user.di.injectors

import com.allania.use_cases.user.GetCurrentProfileUseCase

/**
 * Resolved as a Hilt entry point by GetCurrentProfileUseCaseInjectorImpl.
 */
interface GetCurrentProfileUseCaseInjector {
	val getCurrentProfileUseCase: GetCurrentProfileUseCase
}
