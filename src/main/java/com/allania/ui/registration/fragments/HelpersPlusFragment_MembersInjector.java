/*
 * Holds one Provider of Analytics. On each injectMembers call it fetches a value from that
 * Provider and writes it into the HelpersPlusFragment's analytics field.
 */
package com.allania.ui.registration.fragments;

import com.allania.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpersPlusFragment_MembersInjector implements MembersInjector<HelpersPlusFragment> {
  private final Provider<Analytics> analyticsProvider;

  public HelpersPlusFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HelpersPlusFragment> create(Provider<Analytics> analyticsProvider) {
    return new HelpersPlusFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(HelpersPlusFragment instance) {
    // The Provider is asked again for each fragment, never cached here.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(HelpersPlusFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
