/*
 * Fills three fields of an AuthCodeFragment with values from Providers held by this injector. The
 * constructor or create stores the Providers. injectMembers then calls get on each Provider in a
 * fixed order (permissions, profile, analytics) and passes each value to a static setter. Those
 * setters write straight into the fragment's fields, so a caller can also use them alone with a
 * ready value and skip the Providers.
 */
package com.allania.ui.registration.fragments;

import com.allania.analytics.Analytics;
import com.allania.model.Profile;
import com.allania.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthCodeFragment_MembersInjector implements MembersInjector<AuthCodeFragment> {
  private final Provider<Permissions> permissionsProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  public AuthCodeFragment_MembersInjector(Provider<Permissions> permissionsProvider,
      Provider<Profile> profileProvider, Provider<Analytics> analyticsProvider) {
    this.permissionsProvider = permissionsProvider;
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AuthCodeFragment> create(
      Provider<Permissions> permissionsProvider, Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    return new AuthCodeFragment_MembersInjector(permissionsProvider, profileProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AuthCodeFragment instance) {
    // get runs on every injectMembers call, so whether fragments share one Permissions object
    // depends on the Provider passed in.
    injectPermissions(instance, permissionsProvider.get());
    injectProfile(instance, profileProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPermissions(AuthCodeFragment instance, Permissions permissions) {
    // Writing the field directly means it must be visible to this package, so it cannot be
    // private.
    instance.permissions = permissions;
  }

  public static void injectProfile(AuthCodeFragment instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectAnalytics(AuthCodeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
