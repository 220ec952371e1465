/*
 * Produces GetCurrentUserEventsUseCase for Dagger from the event repository, a Profile and a
 * HandleUserEventsCase. get() resolves the three providers, repository first, and hands them to
 * EventsUseCasesModule.INSTANCE.provideGetCurrentUserEventsUseCase, rejecting a null result.
 */
package com.allania.use_cases.event.di;

import com.allania.model.Profile;
import com.allania.repository.event.EventRepository;
import com.allania.use_cases.event.GetCurrentUserEventsUseCase;
import com.allania.use_cases.event.HandleUserEventsCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsUseCasesModule_ProvideGetCurrentUserEventsUseCaseFactory implements Factory<GetCurrentUserEventsUseCase> {
  private final Provider<EventRepository> eventsRepositoryProvider;

  // The Profile is resolved on each get() call, not captured at construction.
  private final Provider<Profile> profileProvider;

  // HandleUserEventsCase is the type that provideHandleUserEventsCase in the same module returns.
  private final Provider<HandleUserEventsCase> handleUserEventsCaseProvider;

  public EventsUseCasesModule_ProvideGetCurrentUserEventsUseCaseFactory(
      Provider<EventRepository> eventsRepositoryProvider,
      Provider<Profile> profileProvider,
      Provider<HandleUserEventsCase> handleUserEventsCaseProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.profileProvider = profileProvider;
    this.handleUserEventsCaseProvider = handleUserEventsCaseProvider;
  }

  @Override
  public GetCurrentUserEventsUseCase get() {
    // Each call resolves all three providers afresh; this factory keeps no built use case.
    return provideGetCurrentUserEventsUseCase(eventsRepositoryProvider.get(), profileProvider.get(), handleUserEventsCaseProvider.get());
  }

  // Equivalent to the constructor, for callers that only have the providers.
  public static EventsUseCasesModule_ProvideGetCurrentUserEventsUseCaseFactory create(
      Provider<EventRepository> eventsRepositoryProvider,
      Provider<Profile> profileProvider,
      Provider<HandleUserEventsCase> handleUserEventsCaseProvider) {
    return new EventsUseCasesModule_ProvideGetCurrentUserEventsUseCaseFactory(eventsRepositoryProvider, profileProvider, handleUserEventsCaseProvider);
  }

  public static GetCurrentUserEventsUseCase provideGetCurrentUserEventsUseCase(
      EventRepository eventsRepository,
      Profile profile,
      HandleUserEventsCase handleUserEventsCase) {
    // Throws a NullPointerException here if the module hands back null.
    return Preconditions.checkNotNullFromProvides(EventsUseCasesModule.INSTANCE.provideGetCurrentUserEventsUseCase(eventsRepository, profile, handleUserEventsCase));
  }
}
