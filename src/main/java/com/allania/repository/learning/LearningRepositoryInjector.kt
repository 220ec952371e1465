/*
 * Exposes the LearningRepository binding from Hilt's singleton component as an entry point.
 */
package com.allania.repository.learning

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LearningRepositoryInjector {
    val learningRepository: LearningRepository
}
