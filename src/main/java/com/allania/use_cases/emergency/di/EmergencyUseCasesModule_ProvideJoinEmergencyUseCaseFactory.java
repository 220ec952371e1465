/*
 * Builds a JoinEmergencyUseCase from an EventRepository and a GetEmergencyEventUseCase, both taken
 * through providers. get() resolves each one and hands them to the static
 * provideJoinEmergencyUseCase, which calls the module's shared INSTANCE and throws a
 * NullPointerException on a null result.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.JoinEmergencyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideJoinEmergencyUseCaseFactory implements Factory<JoinEmergencyUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  /**
   * Only saves the two providers; the GetEmergencyEventUseCase dependency is not built until get()
   * runs.
   */
  public EmergencyUseCasesModule_ProvideJoinEmergencyUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
  }

  @Override
  public JoinEmergencyUseCase get() {
    // The repository is resolved before the event use case, since arguments evaluate left to
    // right. Each call asks both providers again, so a provider without scoping yields a fresh
    // GetEmergencyEventUseCase every time.
    return provideJoinEmergencyUseCase(eventRepositoryProvider.get(), getEmergencyEventUseCaseProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideJoinEmergencyUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider) {
    return new EmergencyUseCasesModule_ProvideJoinEmergencyUseCaseFactory(eventRepositoryProvider, getEmergencyEventUseCaseProvider);
  }

  public static JoinEmergencyUseCase provideJoinEmergencyUseCase(EventRepository eventRepository,
      GetEmergencyEventUseCase getEmergencyEventUseCase) {
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideJoinEmergencyUseCase(eventRepository, getEmergencyEventUseCase));
  }
}
