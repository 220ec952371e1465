/*
 * Wires GetUserEventsUseCase from an EventRepository and a HandleUserEventsCase. get() resolves
 * both providers, calls EventsUseCasesModule.INSTANCE.provideGetUserEventsUseCase with them in
 * that order, and checks that the result is non-null. Unlike the current-user variant in this
 * package, it takes no Profile.
 */
package com.allania.use_cases.event.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.event.GetUserEventsUseCase;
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
public final class EventsUseCasesModule_ProvideGetUserEventsUseCaseFactory implements Factory<GetUserEventsUseCase> {
  private final Provider<EventRepository> eventsRepositoryProvider;

  // The same dependency type that provideHandleUserEventsCase in this module produces.
  private final Provider<HandleUserEventsCase> handleUserEventsCaseProvider;

  public EventsUseCasesModule_ProvideGetUserEventsUseCaseFactory(
      Provider<EventRepository> eventsRepositoryProvider,
      Provider<HandleUserEventsCase> handleUserEventsCaseProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.handleUserEventsCaseProvider = handleUserEventsCaseProvider;
  }

  @Override
  public GetUserEventsUseCase get() {
    // The repository is resolved before the handler, and both providers are asked again on every
    // call.
    return provideGetUserEventsUseCase(eventsRepositoryProvider.get(), handleUserEventsCaseProvider.get());
  }

  public static EventsUseCasesModule_ProvideGetUserEventsUseCaseFactory create(
      Provider<EventRepository> eventsRepositoryProvider,
      Provider<HandleUserEventsCase> handleUserEventsCaseProvider) {
    // Gives the same result as calling the constructor directly.
    return new EventsUseCasesModule_ProvideGetUserEventsUseCaseFactory(eventsRepositoryProvider, handleUserEventsCaseProvider);
  }

  public static GetUserEventsUseCase provideGetUserEventsUseCase(
      EventRepository eventsRepository,
      HandleUserEventsCase handleUserEventsCase) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(EventsUseCasesModule.INSTANCE.provideGetUserEventsUseCase(eventsRepository, handleUserEventsCase));
  }
}
