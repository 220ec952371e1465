/*
 * Creates AddUserCoachingUseCase objects for injection: get() takes a LearningRepository from its
 * provider and hands it to LearningUseCasesModule.INSTANCE.provideAddUserCoachingUseCase, and the
 * result is null-checked before it is returned.
 */
package com.allania.use_cases.learning.di;

import com.allania.repository.learning.LearningRepository;
import com.allania.use_cases.learning.AddUserCoachingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LearningUseCasesModule_ProvideAddUserCoachingUseCaseFactory implements Factory<AddUserCoachingUseCase> {
  private final Provider<LearningRepository> learningRepositoryProvider;

  public LearningUseCasesModule_ProvideAddUserCoachingUseCaseFactory(
      Provider<LearningRepository> learningRepositoryProvider) {
    this.learningRepositoryProvider = learningRepositoryProvider;
  }

  @Override
  public AddUserCoachingUseCase get() {
    return provideAddUserCoachingUseCase(learningRepositoryProvider.get());
  }

  // Does the same as the constructor; it is the static entry point for wiring this factory with a
  // repository provider.
  public static LearningUseCasesModule_ProvideAddUserCoachingUseCaseFactory create(
      Provider<LearningRepository> learningRepositoryProvider) {
    return new LearningUseCasesModule_ProvideAddUserCoachingUseCaseFactory(learningRepositoryProvider);
  }

  // Lets a caller that already holds a repository get the use case without a factory instance; the
  // same null check applies and throws a NullPointerException on a null module result.
  public static AddUserCoachingUseCase provideAddUserCoachingUseCase(
      LearningRepository learningRepository) {
    return Preconditions.checkNotNullFromProvides(LearningUseCasesModule.INSTANCE.provideAddUserCoachingUseCase(learningRepository));
  }
}
