package com.allania.use_cases.location.di

import com.allania.use_cases.location.GetAroundHelpersUseCase

/**
 * Looked up through Hilt EntryPoints by its Impl to reach the injected use case.
 */
interface GetAroundHelpersUseCaseInjector {
    val getAroundHelpersUseCase: GetAroundHelpersUseCase
}
