/*
 * Builds EventsViewModel instances for Dagger from five providers: four event-related use cases
 * and the user Profile. get() resolves all five on every call and passes them to newInstance in
 * constructor order, so each call yields a new view model. create() only stores the providers.
 * newInstance builds a view model from dependencies the caller already has.
 */
package com.allania.ui.events;

import com.allania.model.Profile;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.event.GetCurrentUserEventsUseCase;
import com.allania.use_cases.event.GetPagedUserEventsUseCase;
import com.allania.use_cases.event.GetUserEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  private final Provider<GetCurrentUserEventsUseCase> getCurrentUserEventsUseCaseProvider;

  private final Provider<GetUserEventsUseCase> getUserEventsUseCaseProvider;

  private final Provider<GetPagedUserEventsUseCase> getPagedUserEventsUseCaseProvider;

  /**
   * The Profile is supplied through its own provider like the use cases, so it is fetched again
   * every time get() builds a view model.
   */
  private final Provider<Profile> profileProvider;

  public EventsViewModel_Factory(Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetCurrentUserEventsUseCase> getCurrentUserEventsUseCaseProvider,
      Provider<GetUserEventsUseCase> getUserEventsUseCaseProvider,
      Provider<GetPagedUserEventsUseCase> getPagedUserEventsUseCaseProvider,
      Provider<Profile> profileProvider) {
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
    this.getCurrentUserEventsUseCaseProvider = getCurrentUserEventsUseCaseProvider;
    this.getUserEventsUseCaseProvider = getUserEventsUseCaseProvider;
    this.getPagedUserEventsUseCaseProvider = getPagedUserEventsUseCaseProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public EventsViewModel get() {
    // Providers are queried left to right. A provider that throws aborts construction before the
    // view model exists.
    return newInstance(getEmergencyEventUseCaseProvider.get(), getCurrentUserEventsUseCaseProvider.get(), getUserEventsUseCaseProvider.get(), getPagedUserEventsUseCaseProvider.get(), profileProvider.get());
  }

  /**
   * Static factory method that wraps the providers without querying any of them.
   */
  public static EventsViewModel_Factory create(
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetCurrentUserEventsUseCase> getCurrentUserEventsUseCaseProvider,
      Provider<GetUserEventsUseCase> getUserEventsUseCaseProvider,
      Provider<GetPagedUserEventsUseCase> getPagedUserEventsUseCaseProvider,
      Provider<Profile> profileProvider) {
    return new EventsViewModel_Factory(getEmergencyEventUseCaseProvider, getCurrentUserEventsUseCaseProvider, getUserEventsUseCaseProvider, getPagedUserEventsUseCaseProvider, profileProvider);
  }

  /**
   * Skips all providers and constructs the view model directly with exactly these five arguments.
   */
  public static EventsViewModel newInstance(
      GetEmergencyEventUseCase getEmergencyEventUseCase,
      GetCurrentUserEventsUseCase getCurrentUserEventsUseCase,
      GetUserEventsUseCase getUserEventsUseCase,
      GetPagedUserEventsUseCase getPagedUserEventsUseCase, Profile profile) {
    return new EventsViewModel(getEmergencyEventUseCase, getCurrentUserEventsUseCase, getUserEventsUseCase, getPagedUserEventsUseCase, profile);
  }
}
