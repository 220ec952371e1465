/*
 * Hilt module in the singleton component that builds each location use case once for the
 * application's lifetime. Each provider only forwards its parameters to the constructor, and Hilt
 * fills those parameters from bindings elsewhere in the graph.
 */
package com.allania.use_cases.location.di

import com.allania.analytics.Analytics
import com.allania.repository.location.LocationRepository
import com.allania.repository.location.LocationTracker
import com.allania.ui.main.home.GlobalAroundHelpers
import com.allania.use_cases.location.GetAroundHelpersUseCase
import com.allania.use_cases.location.UpdateLocationUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LocationUseCasesModule {
    @Provides
    @Singleton
    fun provideUpdateLocationUseCase(
        locationRepository: LocationRepository,
        analytics: Analytics
    ): UpdateLocationUseCase = UpdateLocationUseCase(locationRepository, analytics)

    /**
     * The arguments must stay in constructor order: repository, tracker, then helper holder.
     */
    @Provides
    @Singleton
    fun provideGetAroundHelpersUseCase(
        locationRepository: LocationRepository,
        locationTracker: LocationTracker,
        globalAroundHelpers: GlobalAroundHelpers
    ): GetAroundHelpersUseCase = GetAroundHelpersUseCase(locationRepository, locationTracker, globalAroundHelpers)
}
