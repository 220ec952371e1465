/*
 * Hilt entry point on the singleton component, letting code outside constructor injection obtain
 * the LocationRepository.
 */
package com.allania.repository.location

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocationRepositoryInjector {
    @Singleton
    val locationRepository: LocationRepository
}
