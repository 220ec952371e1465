/*
 * Fills MainActivity's fields from six providers. injectMembers fetches a value from each provider
 * in turn and assigns it, sending profile and analytics through BActivity_MembersInjector's static
 * helpers and the other four through this class's own static setters. create wraps the
 * constructor, and each static setter can also be called on its own to set a single field
 * directly.
 */
package com.allania.ui.main;

import com.allania.activity.v4.BActivity_MembersInjector;
import com.allania.analytics.Analytics;
import com.allania.model.Profile;
import com.allania.preferences.Preferences;
import com.allania.repository.notification.NotificationRepository;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.JoinEmergencyUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The profile and analytics providers feed fields handled by BActivity_MembersInjector rather
   * than by setters in this class.
   */
  private final Provider<Profile> profileProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  /**
   * Stores the providers without calling them; values are fetched only in injectMembers.
   */
  public MainActivity_MembersInjector(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider) {
    this.profileProvider = profileProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.joinEmergencyUseCaseProvider = joinEmergencyUseCaseProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Profile> profileProvider,
      Provider<Analytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider) {
    return new MainActivity_MembersInjector(profileProvider, analyticsProvider, preferencesProvider, joinEmergencyUseCaseProvider, notificationRepositoryProvider, getEmergencyEventUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The two fields handled by BActivity_MembersInjector are set first, then the four
    // MainActivity fields; each provider's get is called once per injectMembers call.
    BActivity_MembersInjector.injectProfile(instance, profileProvider.get());
    BActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectJoinEmergencyUseCase(instance, joinEmergencyUseCaseProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectGetEmergencyEventUseCase(instance, getEmergencyEventUseCaseProvider.get());
  }

  public static void injectPreferences(MainActivity instance, Preferences preferences) {
    // Writes the field directly, so it must be non-private and visible in this package; no null
    // check is made.
    instance.preferences = preferences;
  }

  /**
   * Each setter overwrites its field unconditionally, so calling it after injection replaces the
   * earlier value.
   */
  public static void injectJoinEmergencyUseCase(MainActivity instance,
      JoinEmergencyUseCase joinEmergencyUseCase) {
    instance.joinEmergencyUseCase = joinEmergencyUseCase;
  }

  public static void injectNotificationRepository(MainActivity instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectGetEmergencyEventUseCase(MainActivity instance,
      GetEmergencyEventUseCase getEmergencyEventUseCase) {
    instance.getEmergencyEventUseCase = getEmergencyEventUseCase;
  }
}
