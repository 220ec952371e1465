/*
 * Keeps one Analytics Provider. injectMembers fetches a value from it and assigns that value to
 * the PhoneFragment's analytics field through the static setter.
 */
package com.allania.ui.registration.fragments;

import com.allania.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<Analytics> analyticsProvider;

  public PhoneFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PhoneFragment> create(Provider<Analytics> analyticsProvider) {
    return new PhoneFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(PhoneFragment instance, Analytics analytics) {
    // Direct field write, so the field must stay visible to this package.
    instance.analytics = analytics;
  }
}
