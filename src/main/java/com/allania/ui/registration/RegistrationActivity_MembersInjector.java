/*
 * Assigns a RegistrationActivity's profile, permissions and analytics fields from three providers.
 * injectMembers resolves each provider once, in that order, and stores the result through a
 * separate static setter for each field. Those setters can also be called alone with values the
 * caller already has, with no provider involved.
 */
package com.allania.ui.registration;

import com.allania.analytics.Analytics;
import com.allania.model.Profile;
import com.allania.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<Profile> profileProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Analytics> analyticsProvider;

  public RegistrationActivity_MembersInjector(Provider<Profile> profileProvider,
      Provider<Permissions> permissionsProvider, Provider<Analytics> analyticsProvider) {
    this.profileProvider = profileProvider;
    this.permissionsProvider = permissionsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<Profile> profileProvider,
      Provider<Permissions> permissionsProvider, Provider<Analytics> analyticsProvider) {
    return new RegistrationActivity_MembersInjector(profileProvider, permissionsProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // The activity gets whatever each provider returns at injection time. If permissionsProvider
    // or analyticsProvider throws, profile has already been assigned and the later fields stay as
    // they were.
    injectProfile(instance, profileProvider.get());
    injectPermissions(instance, permissionsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each of these setters writes the field directly. The matching fields on RegistrationActivity
   * must therefore stay non-private, or this class will not compile.
   */
  public static void injectProfile(RegistrationActivity instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectPermissions(RegistrationActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectAnalytics(RegistrationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
