/*
 * Hilt entry point that lets code outside injection fetch UserRepository from the
 * application-level component.
 */
package com.allania.hilt

import com.allania.repository.user.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserRepositoryInjector {
    val userRepository: UserRepository
}
