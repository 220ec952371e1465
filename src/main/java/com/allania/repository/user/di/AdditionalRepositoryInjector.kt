/*
 * Declares a Hilt entry point, installed in the singleton component, through which callers can
 * fetch the UserAdditionalRepository binding.
 */
package com.allania.repository.user.di

import com.allania.repository.user.additional.UserAdditionalRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdditionalRepositoryInjector {
    val userAdditionalRepository: UserAdditionalRepository
}
