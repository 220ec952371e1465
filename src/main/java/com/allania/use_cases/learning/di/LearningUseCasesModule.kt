/*
 * Hilt module that gives the singleton component one shared AddUserCoachingUseCase, built from the
 * LearningRepository the graph binds. The module is a Kotlin object, so Dagger needs no module
 * instance to call it.
 */
package com.allania.use_cases.learning.di

import com.allania.repository.learning.LearningRepository
import com.allania.use_cases.learning.AddUserCoachingUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LearningUseCasesModule {

    @Singleton
    @Provides
    fun provideAddUserCoachingUseCase(
        learningRepository: LearningRepository
    ): AddUserCoachingUseCase {
        return AddUserCoachingUseCase(
            learningRepository = learningRepository
        )
    }

}
