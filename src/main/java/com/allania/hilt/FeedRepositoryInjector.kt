/*
 * Hilt entry point that exposes the singleton FeedRepository to classes outside Hilt injection.
 */
package com.allania.hilt

import com.allania.repository.feed.FeedRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeedRepositoryInjector {

    fun getFeedRepository(): FeedRepository
}
