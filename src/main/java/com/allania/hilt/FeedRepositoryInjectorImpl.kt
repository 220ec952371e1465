/*
 * Returns FeedRepository by resolving its entry point from Facade.application on each call; the
 * result is the singleton bound in RepositoryModule.
 */
package com.allania.hilt

import com.allania.facade.Facade
import com.allania.repository.feed.FeedRepository
import dagger.hilt.EntryPoints

class FeedRepositoryInjectorImpl : FeedRepositoryInjector {

    override fun getFeedRepository(): FeedRepository =
        EntryPoints.get(Facade.application, FeedRepositoryInjector::class.java).getFeedRepository()
}
