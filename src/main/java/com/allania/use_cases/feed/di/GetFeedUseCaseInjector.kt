/*
 * Hilt entry point that exposes the singleton GetFeedUseCase to code that Hilt cannot inject
 * through constructors or fields.
 */
package com.allania.use_cases.feed.di

import com.allania.use_cases.feed.GetFeedUseCase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface GetFeedUseCaseInjector {

    fun getGetFeedUseCase(): GetFeedUseCase

}
