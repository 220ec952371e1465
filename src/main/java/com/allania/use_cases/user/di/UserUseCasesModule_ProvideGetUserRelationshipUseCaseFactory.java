/*
 * Produces GetUserRelationshipUseCase from two repositories, the main UserRepository and a
 * UserAdditionalRepository, by passing both to
 * UserUseCasesModule.INSTANCE.provideGetUserRelationshipUseCase. The trust-user factory in the
 * feed package depends on this use case, so one of its get() calls also runs both lookups here.
 */
package com.allania.use_cases.user.di;

import com.allania.repository.user.UserRepository;
import com.allania.repository.user.additional.UserAdditionalRepository;
import com.allania.use_cases.user.GetUserRelationshipUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideGetUserRelationshipUseCaseFactory implements Factory<GetUserRelationshipUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  // A second, separate repository binding; the use case receives it alongside the main user
  // repository.
  private final Provider<UserAdditionalRepository> additionalRepositoryProvider;

  public UserUseCasesModule_ProvideGetUserRelationshipUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserAdditionalRepository> additionalRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.additionalRepositoryProvider = additionalRepositoryProvider;
  }

  @Override
  public GetUserRelationshipUseCase get() {
    // The user repository is resolved before the additional repository, and both are looked up
    // again on each call.
    return provideGetUserRelationshipUseCase(userRepositoryProvider.get(), additionalRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideGetUserRelationshipUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserAdditionalRepository> additionalRepositoryProvider) {
    return new UserUseCasesModule_ProvideGetUserRelationshipUseCaseFactory(userRepositoryProvider, additionalRepositoryProvider);
  }

  public static GetUserRelationshipUseCase provideGetUserRelationshipUseCase(
      UserRepository userRepository,
      UserAdditionalRepository additionalRepository) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideGetUserRelationshipUseCase(userRepository, additionalRepository));
  }
}
