/*
 * Bundles the four feed use cases into one immutable holder so they can be injected and passed
 * around together.
 */
package com.allania.use_cases.feed

import com.allania.use_cases.user_interaction.SetLikedUseCase
import com.allania.use_cases.user_interaction.TrustFeedUserUseCase

data class FeedUseCases(
  val getFeedUseCase: GetFeedUseCase,
  val setLikedUseCase: SetLikedUseCase,
  val trustFeedUserUseCase: TrustFeedUserUseCase,
  val getTrustUsersUseCase: GetTrustUsersUseCase
)
