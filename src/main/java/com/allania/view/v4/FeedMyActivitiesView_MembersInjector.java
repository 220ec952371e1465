/*
 * Puts a Profile into a FeedMyActivitiesView's profile field. create wraps a provider, and each
 * injectMembers call asks that provider for a value and assigns it through the static
 * injectProfile, which can also be called directly with a Profile already in hand.
 */
package com.allania.view.v4;

import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedMyActivitiesView_MembersInjector implements MembersInjector<FeedMyActivitiesView> {
  private final Provider<Profile> profileProvider;

  public FeedMyActivitiesView_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<FeedMyActivitiesView> create(Provider<Profile> profileProvider) {
    return new FeedMyActivitiesView_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(FeedMyActivitiesView instance) {
    injectProfile(instance, profileProvider.get());
  }

  public static void injectProfile(FeedMyActivitiesView instance, Profile profile) {
    instance.profile = profile;
  }
}
