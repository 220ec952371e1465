/*
 * Produces a GetEmergencyEventUseCase from an EventRepository provider. get() resolves the
 * repository and forwards it to provideGetEmergencyUseCase, which asks the module's shared
 * INSTANCE and rejects null.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideGetEmergencyUseCaseFactory implements Factory<GetEmergencyEventUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EmergencyUseCasesModule_ProvideGetEmergencyUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public GetEmergencyEventUseCase get() {
    return provideGetEmergencyUseCase(eventRepositoryProvider.get());
  }

  /**
   * Static construction path matching the constructor; the provider stays unread until get() runs.
   */
  public static EmergencyUseCasesModule_ProvideGetEmergencyUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideGetEmergencyUseCaseFactory(eventRepositoryProvider);
  }

  public static GetEmergencyEventUseCase provideGetEmergencyUseCase(
      EventRepository eventRepository) {
    // The wrapping check turns a null module result into a NullPointerException instead of
    // returning it to the graph.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideGetEmergencyUseCase(eventRepository));
  }
}
