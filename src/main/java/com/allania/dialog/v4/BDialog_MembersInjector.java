/*
 * Sets the analytics field of a BDialog from a provider, as a Dagger MembersInjector. The static
 * injectAnalytics does the actual assignment. Subclass injectors such as
 * Call4HelpDialog_MembersInjector call it too, so the inherited field is set the same way for
 * them.
 */
package com.allania.dialog.v4;

import com.allania.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BDialog_MembersInjector implements MembersInjector<BDialog> {
  private final Provider<Analytics> analyticsProvider;

  public BDialog_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BDialog> create(Provider<Analytics> analyticsProvider) {
    return new BDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BDialog instance) {
    // A value is fetched from the provider at each injection, not when this injector is built.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(BDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
