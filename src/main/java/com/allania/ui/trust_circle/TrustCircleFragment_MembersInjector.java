/*
 * Fills a TrustCircleFragment with a Profile, an Analytics object and a GetTrustUsersUseCase, each
 * from its own Provider. The profile and analytics values go through the static setters of
 * BFragment_MembersInjector rather than setters in this class. Only the use case is written by
 * this class's own setter. The order is profile, then analytics, then use case.
 */
package com.allania.ui.trust_circle;

import com.allania.analytics.Analytics;
import com.allania.fragment.v4.BFragment_MembersInjector;
import com.allania.model.Profile;
import com.allania.use_cases.feed.GetTrustUsersUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrustCircleFragment_MembersInjector implements MembersInjector<TrustCircleFragment> {
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GetTrustUsersUseCase> getTrustUsersUseCaseProvider;

  public TrustCircleFragment_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetTrustUsersUseCase> getTrustUsersUseCaseProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
    this.getTrustUsersUseCaseProvider = getTrustUsersUseCaseProvider;
  }

  public static MembersInjector<TrustCircleFragment> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetTrustUsersUseCase> getTrustUsersUseCaseProvider) {
    return new TrustCircleFragment_MembersInjector(profileProvider, analyticsProvider, getTrustUsersUseCaseProvider);
  }

  @Override
  public void injectMembers(TrustCircleFragment instance) {
    // Each call here depends on BFragment_MembersInjector keeping these setter names and parameter
    // types.
    BFragment_MembersInjector.injectProfile(instance, profileProvider.get());
    BFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectGetTrustUsersUseCase(instance, getTrustUsersUseCaseProvider.get());
  }

  public static void injectGetTrustUsersUseCase(TrustCircleFragment instance,
      GetTrustUsersUseCase getTrustUsersUseCase) {
    // Written directly, so this field must be visible within its package.
    instance.getTrustUsersUseCase = getTrustUsersUseCase;
  }
}
