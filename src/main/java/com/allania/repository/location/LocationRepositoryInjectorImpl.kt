/*
 * Resolves the Hilt entry point from the application on each property access and returns its
 * LocationRepository.
 */
package com.allania.repository.location

import com.allania.facade.Facade
import dagger.hilt.EntryPoints

class LocationRepositoryInjectorImpl : LocationRepositoryInjector {

    override val locationRepository: LocationRepository
        get() = EntryPoints.get(Facade.application, LocationRepositoryInjector::class.java)
            .locationRepository
}
