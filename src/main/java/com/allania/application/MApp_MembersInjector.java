/*
 * Sets MApp's profile field from a Profile provider. injectMembers calls the provider once per
 * injection and assigns the result through injectProfile.
 */
package com.allania.application;

import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MApp_MembersInjector implements MembersInjector<MApp> {
  private final Provider<Profile> profileProvider;

  public MApp_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<MApp> create(Provider<Profile> profileProvider) {
    return new MApp_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(MApp instance) {
    injectProfile(instance, profileProvider.get());
  }

  /**
   * Static, so a component holding a Profile can assign the field without creating an injector.
   */
  public static void injectProfile(MApp instance, Profile profile) {
    instance.profile = profile;
  }
}
