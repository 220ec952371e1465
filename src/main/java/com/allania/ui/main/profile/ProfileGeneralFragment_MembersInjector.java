/*
 * Fills a ProfileGeneralFragment's injected fields from three providers: profile and analytics
 * through BFragment_MembersInjector, and preferences directly. The providers are stored once, and
 * every injectMembers call fetches fresh values from them, so sharing depends on each provider's
 * scoping.
 */
package com.allania.ui.main.profile;

import com.allania.analytics.Analytics;
import com.allania.fragment.v4.BFragment_MembersInjector;
import com.allania.model.Profile;
import com.allania.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileGeneralFragment_MembersInjector implements MembersInjector<ProfileGeneralFragment> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public ProfileGeneralFragment_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Preferences> preferencesProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ProfileGeneralFragment> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Preferences> preferencesProvider) {
    return new ProfileGeneralFragment_MembersInjector(profileProvider, analyticsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ProfileGeneralFragment instance) {
    // Base-class fields go first, then the preferences field the fragment declares itself.
    BFragment_MembersInjector.injectProfile(instance, profileProvider.get());
    BFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so it can also be used with a hand-picked Preferences value.
   */
  public static void injectPreferences(ProfileGeneralFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
