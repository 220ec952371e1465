/*
 * Fills the profile and setPushSettingsUseCase fields of an existing FCMService from two
 * providers, following Dagger's MembersInjector contract. create only wraps the providers.
 * injectMembers asks each provider for a value on every call and hands it to the static setters,
 * which write the fields directly, so those fields must be visible within this package.
 */
package com.allania.notifications;

import com.allania.model.Profile;
import com.allania.use_cases.registration.SetPushSettingsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<Profile> profileProvider;

  private final Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider;

  public FCMService_MembersInjector(Provider<Profile> profileProvider,
      Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider) {
    this.profileProvider = profileProvider;
    this.setPushSettingsUseCaseProvider = setPushSettingsUseCaseProvider;
  }

  public static MembersInjector<FCMService> create(Provider<Profile> profileProvider,
      Provider<SetPushSettingsUseCase> setPushSettingsUseCaseProvider) {
    return new FCMService_MembersInjector(profileProvider, setPushSettingsUseCaseProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    // The providers are queried here rather than in the constructor, so values are resolved at
    // injection time, not when the injector is built.
    injectProfile(instance, profileProvider.get());
    injectSetPushSettingsUseCase(instance, setPushSettingsUseCaseProvider.get());
  }

  public static void injectProfile(FCMService instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectSetPushSettingsUseCase(FCMService instance,
      SetPushSettingsUseCase setPushSettingsUseCase) {
    instance.setPushSettingsUseCase = setPushSettingsUseCase;
  }
}
