/*
 * Builds SocialEventsModel instances for Dagger. A factory object holds a provider of
 * LearningRepository, and get hands the repository from that provider to newInstance, which calls
 * the model's constructor. create wraps a provider in a new factory.
 */
package com.allania.ui.main.capacitations.external_groups;

import com.allania.repository.learning.LearningRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialEventsModel_Factory implements Factory<SocialEventsModel> {
  private final Provider<LearningRepository> learningRepositoryProvider;

  public SocialEventsModel_Factory(Provider<LearningRepository> learningRepositoryProvider) {
    this.learningRepositoryProvider = learningRepositoryProvider;
  }

  @Override
  public SocialEventsModel get() {
    // Nothing is cached here, so each call yields a new model built around whatever repository the
    // provider returns at that moment.
    return newInstance(learningRepositoryProvider.get());
  }

  public static SocialEventsModel_Factory create(
      Provider<LearningRepository> learningRepositoryProvider) {
    return new SocialEventsModel_Factory(learningRepositoryProvider);
  }

  public static SocialEventsModel newInstance(LearningRepository learningRepository) {
    return new SocialEventsModel(learningRepository);
  }
}
