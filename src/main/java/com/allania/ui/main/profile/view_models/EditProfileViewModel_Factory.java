/*
 * Builds EditProfileViewModel instances by taking an UpdateProfileUseCase, a UserRepository and a
 * RemoveUserUseCase from their providers and passing them, in that order, to the view model's
 * constructor. The create() method wraps three providers in a new factory. Each get() call
 * resolves all three providers again, so whether the dependencies are shared between view models
 * depends only on how those providers are scoped.
 */
package com.allania.ui.main.profile.view_models;

import com.allania.repository.user.UserRepository;
import com.allania.use_cases.user.RemoveUserUseCase;
import com.allania.use_cases.user.UpdateProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RemoveUserUseCase> removeUserUseCaseProvider;

  public EditProfileViewModel_Factory(
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoveUserUseCase> removeUserUseCaseProvider) {
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.removeUserUseCaseProvider = removeUserUseCaseProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each call builds a new view model. The providers are queried left to right, so if one
    // provider throws, the providers after it are never called and no view model is made.
    return newInstance(updateProfileUseCaseProvider.get(), userRepositoryProvider.get(), removeUserUseCaseProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoveUserUseCase> removeUserUseCaseProvider) {
    return new EditProfileViewModel_Factory(updateProfileUseCaseProvider, userRepositoryProvider, removeUserUseCaseProvider);
  }

  /**
   * This is the direct constructor path that get() delegates to, and callers that already hold the
   * dependencies can use it too. The three parameter types differ, so swapping arguments here or
   * in get() fails to compile rather than wiring the wrong object.
   */
  public static EditProfileViewModel newInstance(UpdateProfileUseCase updateProfileUseCase,
      UserRepository userRepository, RemoveUserUseCase removeUserUseCase) {
    return new EditProfileViewModel(updateProfileUseCase, userRepository, removeUserUseCase);
  }
}
