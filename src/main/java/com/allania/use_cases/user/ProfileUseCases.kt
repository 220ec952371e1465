/*
 * Bundles the nine profile-related use cases into one value so they can be passed around together;
 * it holds references only and adds no behaviour of its own.
 */
package com.allania.use_cases.user

data class ProfileUseCases(
    val getCurrentProfileUseCase: GetCurrentProfileUseCase,
    val updateProfileUseCase: UpdateProfileUseCase,
    val getUserProfileUseCase: GetUserProfileUseCase,
    val getUserRelationshipUseCase: GetUserRelationshipUseCase,
    val getTrustRecommendationUseCase: GetTrustRecommendationUseCase,
    val hideTrustRecommendationUseCase: HideTrustRecommendationUseCase,
    val getHelpContactsUseCase: GetHelpContactsUseCase,
    val updateHelpContactsUseCase: UpdateHelpContactsUseCase,
    val removeUserUseCase: RemoveUserUseCase
)
