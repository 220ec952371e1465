/*
 * Supplies a GetActivityUseCase built from one EventRepository. get() reads the repository
 * provider and passes the result to the static provideGetActivityUseCase, which asks the module's
 * shared INSTANCE for the use case and refuses a null result.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetActivityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideGetActivityUseCaseFactory implements Factory<GetActivityUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EmergencyUseCasesModule_ProvideGetActivityUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * No instance is cached; each call reads the repository provider again and asks the module anew.
   */
  @Override
  public GetActivityUseCase get() {
    return provideGetActivityUseCase(eventRepositoryProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideGetActivityUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideGetActivityUseCaseFactory(eventRepositoryProvider);
  }

  public static GetActivityUseCase provideGetActivityUseCase(EventRepository eventRepository) {
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideGetActivityUseCase(eventRepository));
  }
}
