/*
 * Fills a HomeFragment's injected fields from four providers: the profile and analytics fields are
 * set through BFragment_MembersInjector, and the permissions and globalAroundHelpers fields are
 * set directly. The constructor or create only stores the providers. Each injectMembers call asks
 * every provider for a value anew, so whether fragments share an instance depends on how each
 * provider is scoped.
 */
package com.allania.ui.main.home;

import com.allania.analytics.Analytics;
import com.allania.fragment.v4.BFragment_MembersInjector;
import com.allania.model.Profile;
import com.allania.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<GlobalAroundHelpers> globalAroundHelpersProvider;

  public HomeFragment_MembersInjector(
      Provider<Profile> profileProvider, Provider<Analytics> analyticsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<GlobalAroundHelpers> globalAroundHelpersProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionsProvider = permissionsProvider;
    this.globalAroundHelpersProvider = globalAroundHelpersProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Permissions> permissionsProvider,
      Provider<GlobalAroundHelpers> globalAroundHelpersProvider) {
    return new HomeFragment_MembersInjector(profileProvider, analyticsProvider, permissionsProvider, globalAroundHelpersProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Base-class fields are set first, before the fields HomeFragment declares itself.
    BFragment_MembersInjector.injectProfile(instance, profileProvider.get());
    BFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPermissions(instance, permissionsProvider.get());
    injectGlobalAroundHelpers(instance, globalAroundHelpersProvider.get());
  }

  /**
   * Static, so a caller can set the field on a fragment with a chosen value and no provider; it
   * writes the field directly, so the field must be visible in this package.
   */
  public static void injectPermissions(HomeFragment instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectGlobalAroundHelpers(HomeFragment instance,
      GlobalAroundHelpers globalAroundHelpers) {
    instance.globalAroundHelpers = globalAroundHelpers;
  }
}
