/*
 * Builds AnalyticsRepositoryImpl instances from four providers: the analytics API, Firebase
 * Analytics, the user profile and a coroutine dispatcher. get() resolves all four at call time and
 * passes them to newInstance in constructor order, and create() is a static shortcut for the
 * constructor. The factory keeps no built instance, so each get() constructs a new repository.
 */
package com.allania.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.allania.api_retrofit.analytics.AnalyticsApi;
import com.allania.model.Profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AnalyticsRepositoryImpl_Factory implements Factory<AnalyticsRepositoryImpl> {
  private final Provider<AnalyticsApi> analyticsApiProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AnalyticsRepositoryImpl_Factory(Provider<AnalyticsApi> analyticsApiProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Profile> profileProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.analyticsApiProvider = analyticsApiProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.profileProvider = profileProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AnalyticsRepositoryImpl get() {
    // Each provider is resolved here, when get() runs and not when the factory is built, so a
    // failure in any of them surfaces from this call.
    return newInstance(analyticsApiProvider.get(), firebaseAnalyticsProvider.get(), profileProvider.get(), dispatcherProvider.get());
  }

  public static AnalyticsRepositoryImpl_Factory create(
      Provider<AnalyticsApi> analyticsApiProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Profile> profileProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AnalyticsRepositoryImpl_Factory(analyticsApiProvider, firebaseAnalyticsProvider, profileProvider, dispatcherProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the four dependencies can build the
   * repository directly in the same argument order.
   */
  public static AnalyticsRepositoryImpl newInstance(AnalyticsApi analyticsApi,
      FirebaseAnalytics firebaseAnalytics, Profile profile,
      CoroutineDispatcher dispatcher) {
    return new AnalyticsRepositoryImpl(analyticsApi, firebaseAnalytics, profile, dispatcher);
  }
}
