/*
 * Fills an OnboardingFragment's injected fields after the fragment is constructed. injectMembers
 * takes a Profile, an Analytics and a Preferences from their providers. It passes profile and
 * analytics to the setters in BFragment_MembersInjector and writes preferences through this
 * class's own setter.
 */
package com.allania.ui.onboarding;

import com.allania.analytics.Analytics;
import com.allania.fragment.v4.BFragment_MembersInjector;
import com.allania.model.Profile;
import com.allania.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public OnboardingFragment_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Preferences> preferencesProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OnboardingFragment> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Preferences> preferencesProvider) {
    return new OnboardingFragment_MembersInjector(profileProvider, analyticsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Fields are set in the order profile, analytics, then preferences, with each provider queried
    // once per call. If a later provider throws, the earlier fields are already assigned. The
    // fragment should not read these fields before this method has run.
    BFragment_MembersInjector.injectProfile(instance, profileProvider.get());
    BFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so preferences must stay visible to this package. The method is
   * static, so code that already holds a Preferences can set it without a provider.
   */
  public static void injectPreferences(OnboardingFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
