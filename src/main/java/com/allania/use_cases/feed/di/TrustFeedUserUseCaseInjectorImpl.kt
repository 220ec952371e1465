/*
 * Fetches the shared TrustFeedUserUseCase from the singleton component of Facade.application
 * through EntryPoints on each call. This requires the application to be created and set first.
 */
package com.allania.use_cases.feed.di

import com.allania.facade.Facade
import com.allania.use_cases.user_interaction.TrustFeedUserUseCase

import dagger.hilt.EntryPoints

class TrustFeedUserUseCaseInjectorImpl: TrustFeedUserUseCaseInjector {

    override fun getTrustFeedUserUseCase(): TrustFeedUserUseCase {
        val entryPoint = EntryPoints.get(Facade.application, TrustFeedUserUseCaseInjector::class.java)
        return entryPoint.getTrustFeedUserUseCase()
    }

}
