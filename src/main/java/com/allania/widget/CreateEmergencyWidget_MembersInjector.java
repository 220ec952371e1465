/*
 * Fills the profile field of a CreateEmergencyWidget. injectMembers takes a Profile from the
 * provider on each call and passes it to the static injectProfile, which writes the field.
 */
package com.allania.widget;

import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEmergencyWidget_MembersInjector implements MembersInjector<CreateEmergencyWidget> {
  private final Provider<Profile> profileProvider;

  public CreateEmergencyWidget_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<CreateEmergencyWidget> create(Provider<Profile> profileProvider) {
    return new CreateEmergencyWidget_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(CreateEmergencyWidget instance) {
    injectProfile(instance, profileProvider.get());
  }

  public static void injectProfile(CreateEmergencyWidget instance, Profile profile) {
    // The field is assigned directly, so it cannot be private and must be reachable from this
    // package.
    instance.profile = profile;
  }
}
