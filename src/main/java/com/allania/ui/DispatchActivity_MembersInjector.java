/*
 * Fills the four dependency fields of a DispatchActivity from providers handed in at construction.
 * injectMembers asks each provider for a value and passes it to the matching static setter, in the
 * order profile, permissions, preferences, then the current-profile use case. The static setters
 * write straight into the activity's fields, so those fields must stay visible to this package.
 * The setters can also be called one by one with values obtained elsewhere.
 */
package com.allania.ui;

import com.allania.model.Profile;
import com.allania.permissions.Permissions;
import com.allania.preferences.Preferences;
import com.allania.use_cases.user.GetCurrentProfileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DispatchActivity_MembersInjector implements MembersInjector<DispatchActivity> {
  // Providers are kept unresolved here; each is asked for a value only when injectMembers runs,
  // once per call.
  private final Provider<Profile> profileProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider;

  public DispatchActivity_MembersInjector(Provider<Profile> profileProvider,
      Provider<Permissions> permissionsProvider, Provider<Preferences> preferencesProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider) {
    this.profileProvider = profileProvider;
    this.permissionsProvider = permissionsProvider;
    this.preferencesProvider = preferencesProvider;
    this.getCurrentProfileUseCaseProvider = getCurrentProfileUseCaseProvider;
  }

  // Static entry point that only wraps the four providers; nothing is resolved until injectMembers
  // runs.
  public static MembersInjector<DispatchActivity> create(Provider<Profile> profileProvider,
      Provider<Permissions> permissionsProvider, Provider<Preferences> preferencesProvider,
      Provider<GetCurrentProfileUseCase> getCurrentProfileUseCaseProvider) {
    return new DispatchActivity_MembersInjector(profileProvider, permissionsProvider, preferencesProvider, getCurrentProfileUseCaseProvider);
  }

  // Each call resolves all four providers again, so injecting a second activity asks the providers
  // anew.
  @Override
  public void injectMembers(DispatchActivity instance) {
    injectProfile(instance, profileProvider.get());
    injectPermissions(instance, permissionsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGetCurrentProfileUseCase(instance, getCurrentProfileUseCaseProvider.get());
  }

  public static void injectProfile(DispatchActivity instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectPermissions(DispatchActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectPreferences(DispatchActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGetCurrentProfileUseCase(DispatchActivity instance,
      GetCurrentProfileUseCase getCurrentProfileUseCase) {
    instance.getCurrentProfileUseCase = getCurrentProfileUseCase;
  }
}
