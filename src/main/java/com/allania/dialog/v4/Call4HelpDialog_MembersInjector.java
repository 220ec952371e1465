/*
 * Sets five fields on a Call4HelpDialog from Dagger providers: analytics, the profile, the
 * emergency-creation and file-upload use cases, and the user repository. injectMembers pulls one
 * value from each provider and passes it to a static setter. The analytics field belongs to
 * BDialog, so its setter comes from BDialog_MembersInjector instead of being repeated here. The
 * static setters write straight to the instance, so each target field must be reachable from this
 * package. Other code can also call them to set a single field.
 */
package com.allania.dialog.v4;

import com.allania.analytics.Analytics;
import com.allania.model.Profile;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.emergency.CreateEmergencyUseCase;
import com.allania.use_cases.general.UploadFileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Call4HelpDialog_MembersInjector implements MembersInjector<Call4HelpDialog> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<CreateEmergencyUseCase> createEmergencyUseCaseProvider;

  private final Provider<UploadFileUseCase> uploadFileUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs, so building the
  // injector does not require any dependency to exist yet.
  public Call4HelpDialog_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Profile> profileProvider,
      Provider<CreateEmergencyUseCase> createEmergencyUseCaseProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.profileProvider = profileProvider;
    this.createEmergencyUseCaseProvider = createEmergencyUseCaseProvider;
    this.uploadFileUseCaseProvider = uploadFileUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Same as the constructor, with the providers in the same order.
  public static MembersInjector<Call4HelpDialog> create(Provider<Analytics> analyticsProvider,
      Provider<Profile> profileProvider,
      Provider<CreateEmergencyUseCase> createEmergencyUseCaseProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new Call4HelpDialog_MembersInjector(analyticsProvider, profileProvider, createEmergencyUseCaseProvider, uploadFileUseCaseProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(Call4HelpDialog instance) {
    // The inherited field is set first and then the subclass fields, each from a value fetched
    // from its provider at this moment.
    BDialog_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectProfile(instance, profileProvider.get());
    injectCreateEmergencyUseCase(instance, createEmergencyUseCaseProvider.get());
    injectUploadFileUseCase(instance, uploadFileUseCaseProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectProfile(Call4HelpDialog instance, Profile profile) {
    instance.profile = profile;
  }

  public static void injectCreateEmergencyUseCase(Call4HelpDialog instance,
      CreateEmergencyUseCase createEmergencyUseCase) {
    instance.createEmergencyUseCase = createEmergencyUseCase;
  }

  public static void injectUploadFileUseCase(Call4HelpDialog instance,
      UploadFileUseCase uploadFileUseCase) {
    instance.uploadFileUseCase = uploadFileUseCase;
  }

  // Like the other setters, this assigns whatever it is given, null included.
  public static void injectUserRepository(Call4HelpDialog instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
