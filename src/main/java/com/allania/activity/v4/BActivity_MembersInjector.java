/*
 * Fills a BActivity's profile and analytics fields from two Dagger providers. injectMembers asks
 * each provider for a value on every call and hands it to the static setters, which assign the
 * fields directly. The setters are public so a caller can also set one field from a value it
 * already holds.
 */
package com.allania.activity.v4;

import com.allania.analytics.Analytics;
import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BActivity_MembersInjector implements MembersInjector<BActivity> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  public BActivity_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BActivity> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    return new BActivity_MembersInjector(profileProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BActivity instance) {
    // Profile is assigned before analytics, and whether get() returns a shared or a new instance
    // depends on the provider's scope.
    injectProfile(instance, profileProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectProfile(BActivity instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectAnalytics(BActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
