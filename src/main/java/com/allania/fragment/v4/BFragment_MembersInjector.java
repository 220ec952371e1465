/*
 * Fills a BFragment's profile and analytics fields. injectMembers takes one value from each held
 * provider and hands it to the matching static inject method. Each of those methods writes its
 * field directly and can also be called on its own.
 */
package com.allania.fragment.v4;

import com.allania.analytics.Analytics;
import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BFragment_MembersInjector implements MembersInjector<BFragment> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  public BFragment_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BFragment> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider) {
    return new BFragment_MembersInjector(profileProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BFragment instance) {
    // Profile is set before analytics. Each injection calls get() on both providers again rather
    // than reusing earlier values.
    injectProfile(instance, profileProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectProfile(BFragment instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectAnalytics(BFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
