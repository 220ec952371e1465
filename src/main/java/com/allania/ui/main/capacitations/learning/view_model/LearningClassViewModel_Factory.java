/*
 * Builds LearningClassViewModel instances for Dagger from two providers, one for
 * AddUserCoachingUseCase and one for LearningRepository. These are the same two dependencies that
 * the coaching view model factory takes. get takes a value from each provider and passes both to
 * newInstance, which calls the model's constructor. create wraps a pair of providers in a new
 * factory.
 */
package com.allania.ui.main.capacitations.learning.view_model;

import com.allania.repository.learning.LearningRepository;
import com.allania.use_cases.learning.AddUserCoachingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningClassViewModel_Factory implements Factory<LearningClassViewModel> {
  private final Provider<AddUserCoachingUseCase> addUserCoachingUseCaseProvider;

  private final Provider<LearningRepository> learningRepositoryProvider;

  public LearningClassViewModel_Factory(
      Provider<AddUserCoachingUseCase> addUserCoachingUseCaseProvider,
      Provider<LearningRepository> learningRepositoryProvider) {
    this.addUserCoachingUseCaseProvider = addUserCoachingUseCaseProvider;
    this.learningRepositoryProvider = learningRepositoryProvider;
  }

  @Override
  public LearningClassViewModel get() {
    // Both providers are queried on every call and nothing is cached, so each call returns a new
    // view model. The arguments are passed in the order newInstance declares them.
    return newInstance(addUserCoachingUseCaseProvider.get(), learningRepositoryProvider.get());
  }

  public static LearningClassViewModel_Factory create(
      Provider<AddUserCoachingUseCase> addUserCoachingUseCaseProvider,
      Provider<LearningRepository> learningRepositoryProvider) {
    return new LearningClassViewModel_Factory(addUserCoachingUseCaseProvider, learningRepositoryProvider);
  }

  /**
   * Static so that callers holding both dependencies can build the model without a factory object.
   */
  public static LearningClassViewModel newInstance(AddUserCoachingUseCase addUserCoachingUseCase,
      LearningRepository learningRepository) {
    return new LearningClassViewModel(addUserCoachingUseCase, learningRepository);
  }
}
