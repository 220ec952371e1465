/*
 * Each read of userRepository calls EntryPoints.get on Facade.application, so it only works once
 * Hilt has built that application's component.
 */
package com.allania.hilt

import com.allania.facade.Facade
import com.allania.repository.user.UserRepository
import dagger.hilt.EntryPoints

class UserRepositoryInjectorImpl : UserRepositoryInjector {
    override val userRepository: UserRepository
        get() = EntryPoints.get(Facade.application, UserRepositoryInjector::class.java).userRepository
}
