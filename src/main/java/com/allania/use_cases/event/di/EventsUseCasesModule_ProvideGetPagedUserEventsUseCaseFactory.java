/*
 * Builds GetPagedUserEventsUseCase by passing an EventRepository and a UserRepository, resolved in
 * that order on each get(), to EventsUseCasesModule's provide method. The static provide method
 * serves callers that hold the instances rather than providers, and both paths end in the same
 * null check.
 */
package com.allania.use_cases.event.di;

import com.allania.repository.event.EventRepository;
import com.allania.repository.user.UserRepository;
import com.allania.use_cases.event.GetPagedUserEventsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsUseCasesModule_ProvideGetPagedUserEventsUseCaseFactory implements Factory<GetPagedUserEventsUseCase> {
  private final Provider<EventRepository> eventsRepositoryProvider;

  // Like the event repository provider, read only inside get().
  private final Provider<UserRepository> userRepositoryProvider;

  public EventsUseCasesModule_ProvideGetPagedUserEventsUseCaseFactory(
      Provider<EventRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetPagedUserEventsUseCase get() {
    // No instance is cached: each call goes through the module again.
    return provideGetPagedUserEventsUseCase(eventsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static EventsUseCasesModule_ProvideGetPagedUserEventsUseCaseFactory create(
      Provider<EventRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EventsUseCasesModule_ProvideGetPagedUserEventsUseCaseFactory(eventsRepositoryProvider, userRepositoryProvider);
  }

  public static GetPagedUserEventsUseCase provideGetPagedUserEventsUseCase(
      EventRepository eventsRepository,
      UserRepository userRepository) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EventsUseCasesModule.INSTANCE.provideGetPagedUserEventsUseCase(eventsRepository, userRepository));
  }
}
