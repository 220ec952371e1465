/*
 * Pulls the shared GetFeedUseCase out of the singleton component that belongs to
 * Facade.application. The lookup runs on every call, so the application must already exist.
 */
package com.allania.use_cases.feed.di

import com.allania.facade.Facade
import com.allania.use_cases.feed.GetFeedUseCase

import dagger.hilt.EntryPoints

class GetFeedUseCaseInjectorImpl: GetFeedUseCaseInjector {

    override fun getGetFeedUseCase(): GetFeedUseCase {
        val entryPoint = EntryPoints.get(Facade.application, GetFeedUseCaseInjector::class.java)
        return entryPoint.getGetFeedUseCase()
    }

}
