package com.allania.use_cases.user.di;

import com.allania.use_cases.user.GetCurrentProfileUseCase;
import com.allania.use_cases.user.GetHelpContactsUseCase;
import com.allania.use_cases.user.GetTrustRecommendationUseCase;
import com.allania.use_cases.user.GetUserProfileUseCase;
import com.allania.use_cases.user.GetUserRelationshipUseCase;
import com.allania.use_cases.user.HideTrustRecommendationUseCase;
import com.allania.use_cases.user.ProfileUseCases;
import com.allania.use_cases.user.RemoveUserUseCase;
import com.allania.use_cases.user.UpdateHelpContactsUseCase;
import com.allania.use_cases.user.UpdateProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideProfileUseCasesFactory implements Factory<ProfileUseCases> {
  private final Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider;

  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<GetUserRelationshipUseCase> getUserRelationshipUseCaseProvider;

  private final Provider<GetTrustRecommendationUseCase> getTrustRecommendationUseCaseProvider;

  private final Provider<HideTrustRecommendationUseCase> hideTrustRecommendationUseCaseProvider;

  private final Provider<UpdateHelpContactsUseCase> updateHelpContactsUseCaseProvider;

  private final Provider<GetHelpContactsUseCase> getHelpContactsUseCaseProvider;

  private final Provider<RemoveUserUseCase> removeUserUseCaseProvider;

  public UserUseCasesModule_ProvideProfileUseCasesFactory(
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetUserRelationshipUseCase> getUserRelationshipUseCaseProvider,
      Provider<GetTrustRecommendationUseCase> getTrustRecommendationUseCaseProvider,
      Provider<HideTrustRecommendationUseCase> hideTrustRecommendationUseCaseProvider,
      Provider<UpdateHelpContactsUseCase> updateHelpContactsUseCaseProvider,
      Provider<GetHelpContactsUseCase> getHelpContactsUseCaseProvider,
      Provider<RemoveUserUseCase> removeUserUseCaseProvider) {
    this.getCurrentProfileUseCaseProvider = getCurrentProfileUseCaseProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getUserRelationshipUseCaseProvider = getUserRelationshipUseCaseProvider;
    this.getTrustRecommendationUseCaseProvider = getTrustRecommendationUseCaseProvider;
    this.hideTrustRecommendationUseCaseProvider = hideTrustRecommendationUseCaseProvider;
    this.updateHelpContactsUseCaseProvider = updateHelpContactsUseCaseProvider;
    this.getHelpContactsUseCaseProvider = getHelpContactsUseCaseProvider;
    this.removeUserUseCaseProvider = removeUserUseCaseProvider;
  }

  @Override
  public ProfileUseCases get() {
    return provideProfileUseCases(getCurrentProfileUseCaseProvider.get(), updateProfileUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), getUserRelationshipUseCaseProvider.get(), getTrustRecommendationUseCaseProvider.get(), hideTrustRecommendationUseCaseProvider.get(), updateHelpContactsUseCaseProvider.get(), getHelpContactsUseCaseProvider.get(), removeUserUseCaseProvider.get());
  }

  public static UserUseCasesModule_ProvideProfileUseCasesFactory create(
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetUserRelationshipUseCase> getUserRelationshipUseCaseProvider,
      Provider<GetTrustRecommendationUseCase> getTrustRecommendationUseCaseProvider,
      Provider<HideTrustRecommendationUseCase> hideTrustRecommendationUseCaseProvider,
      Provider<UpdateHelpContactsUseCase> updateHelpContactsUseCaseProvider,
      Provider<GetHelpContactsUseCase> getHelpContactsUseCaseProvider,
      Provider<RemoveUserUseCase> removeUserUseCaseProvider) {
    return new UserUseCasesModule_ProvideProfileUseCasesFactory(getCurrentProfileUseCaseProvider, updateProfileUseCaseProvider, getUserProfileUseCaseProvider, getUserRelationshipUseCaseProvider, getTrustRecommendationUseCaseProvider, hideTrustRecommendationUseCaseProvider, updateHelpContactsUseCaseProvider, getHelpContactsUseCaseProvider, removeUserUseCaseProvider);
  }

  public static ProfileUseCases provideProfileUseCases(
      GetCurrentProfileUseCase getCurrentProfileUseCase,
      UpdateProfileUseCase updateProfileUseCase,
      GetUserProfileUseCase getUserProfileUseCase,
      GetUserRelationshipUseCase getUserRelationshipUseCase,
      GetTrustRecommendationUseCase getTrustRecommendationUseCase,
      HideTrustRecommendationUseCase hideTrustRecommendationUseCase,
      UpdateHelpContactsUseCase updateHelpContactsUseCase,
      GetHelpContactsUseCase getHelpContactsUseCase,
      RemoveUserUseCase removeUserUseCase) {
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideProfileUseCases(getCurrentProfileUseCase, updateProfileUseCase, getUserProfileUseCase, getUserRelationshipUseCase, getTrustRecommendationUseCase, hideTrustRecommendationUseCase, updateHelpContactsUseCase, getHelpContactsUseCase, removeUserUseCase));
  }
}
