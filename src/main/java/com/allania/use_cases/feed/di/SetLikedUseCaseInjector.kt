/*
 * Hilt entry point that exposes the singleton SetLikedUseCase to classes Hilt cannot inject
 * through constructors or fields.
 */
package com.allania.use_cases.feed.di

import com.allania.use_cases.user_interaction.SetLikedUseCase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SetLikedUseCaseInjector {

    fun getSetLikedUseCase(): SetLikedUseCase

}
