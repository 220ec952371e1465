/*
 * Builds ModulesViewModel instances for Dagger. A factory object holds a provider of
 * LearningRepository, and get hands the repository from that provider to newInstance, which calls
 * the model's constructor. create wraps a provider in a new factory.
 */
package com.allania.ui.main.capacitations.learning.view_model;

import com.allania.repository.learning.LearningRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulesViewModel_Factory implements Factory<ModulesViewModel> {
  private final Provider<LearningRepository> learningRepositoryProvider;

  public ModulesViewModel_Factory(Provider<LearningRepository> learningRepositoryProvider) {
    this.learningRepositoryProvider = learningRepositoryProvider;
  }

  @Override
  public ModulesViewModel get() {
    // Nothing is cached here, so each call yields a new model built around whatever repository the
    // provider returns at that moment.
    return newInstance(learningRepositoryProvider.get());
  }

  public static ModulesViewModel_Factory create(
      Provider<LearningRepository> learningRepositoryProvider) {
    return new ModulesViewModel_Factory(learningRepositoryProvider);
  }

  public static ModulesViewModel newInstance(LearningRepository learningRepository) {
    return new ModulesViewModel(learningRepository);
  }
}
