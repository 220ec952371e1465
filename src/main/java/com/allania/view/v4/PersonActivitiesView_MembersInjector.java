/*
 * Puts a Profile into a PersonActivitiesView's profile field. create wraps a provider, and each
 * injectMembers call asks that provider for a value and hands it to the static injectProfile,
 * which can also be called directly with a Profile already in hand.
 */
package com.allania.view.v4;

import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonActivitiesView_MembersInjector implements MembersInjector<PersonActivitiesView> {
  private final Provider<Profile> profileProvider;

  public PersonActivitiesView_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<PersonActivitiesView> create(Provider<Profile> profileProvider) {
    return new PersonActivitiesView_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(PersonActivitiesView instance) {
    injectProfile(instance, profileProvider.get());
  }

  public static void injectProfile(PersonActivitiesView instance, Profile profile) {
    instance.profile = profile;
  }
}
