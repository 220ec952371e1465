/*
 * Builds AnalyticsImpl instances for the dependency graph: get() resolves the held repository
 * provider on each call and passes the result to newInstance, which calls the constructor
 * directly, while create() only wraps a provider in a new factory.
 */
package com.allania.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public AnalyticsImpl_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public AnalyticsImpl get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static AnalyticsImpl_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new AnalyticsImpl_Factory(analyticsRepositoryProvider);
  }

  public static AnalyticsImpl newInstance(AnalyticsRepository analyticsRepository) {
    return new AnalyticsImpl(analyticsRepository);
  }
}
