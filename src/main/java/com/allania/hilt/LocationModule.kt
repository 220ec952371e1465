/*
 * Binds the LocationTracker interface to DefaultLocationTracker as one app-wide instance, which
 * Hilt builds through DefaultLocationTracker's injectable constructor.
 */
package com.allania.hilt

import com.allania.repository.location.DefaultLocationTracker
import com.allania.repository.location.LocationTracker
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LocationModule {

    @Binds
    @Singleton
    abstract fun bindLocationTracker(defaultLocationTracker: DefaultLocationTracker): LocationTracker

}
