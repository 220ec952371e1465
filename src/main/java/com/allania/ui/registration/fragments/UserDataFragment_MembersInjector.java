/*
 * Supplies a UserDataFragment with its Profile and Analytics. The constructor or create keeps both
 * Providers. Each injectMembers call fetches a fresh value from each Provider and writes it
 * through the matching static setter, profile first and analytics second.
 */
package com.allania.ui.registration.fragments;

import com.allania.analytics.Analytics;
import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDataFragment_MembersInjector implements MembersInjector<UserDataFragment> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  public UserDataFragment_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UserDataFragment> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    return new UserDataFragment_MembersInjector(profileProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(UserDataFragment instance) {
    // Each fragment gets whatever the Provider returns at this moment; the result is not cached in
    // the injector, so scoping is entirely up to the Provider.
    injectProfile(instance, profileProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectProfile(UserDataFragment instance, Profile profile) {
    // The fragment field is assigned without a null check.
    instance.profile = profile;
  }

  public static void injectAnalytics(UserDataFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
