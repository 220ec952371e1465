/*
 * Fetches the shared SetLikedUseCase from the singleton component of Facade.application on each
 * call. This works only after the application has been created and set.
 */
package com.allania.use_cases.feed.di

import com.allania.facade.Facade
import com.allania.use_cases.user_interaction.SetLikedUseCase

import dagger.hilt.EntryPoints

class SetLikedUseCaseInjectorImpl: SetLikedUseCaseInjector {

    override fun getSetLikedUseCase(): SetLikedUseCase {
        val entryPoint = EntryPoints.get(Facade.application, SetLikedUseCaseInjector::class.java)
        return entryPoint.getSetLikedUseCase()
    }

}
