/*
 * Resolves the repository anew on every property read by asking Hilt's EntryPoints for the
 * singleton entry point on Facade.application, which must already be set; nothing is cached here.
 */
package com.allania.repository.user.di

import com.allania.facade.Facade
import com.allania.repository.user.additional.UserAdditionalRepository

import dagger.hilt.EntryPoints

class AdditionalRepositoryInjectorImpl: AdditionalRepositoryInjector {
    override val userAdditionalRepository: UserAdditionalRepository
        get() = EntryPoints
            .get(Facade.application, AdditionalRepositoryInjector::class.java)
            .userAdditionalRepository
}
