package com.allania.use_cases.location.di

import com.allania.use_cases.location.UpdateLocationUseCase

/**
 * Looked up through Hilt EntryPoints by its Impl to reach the injected use case.
 */
interface UpdateLocationUseCaseInjector {
    val updateLocationUseCase: UpdateLocationUseCase
}
