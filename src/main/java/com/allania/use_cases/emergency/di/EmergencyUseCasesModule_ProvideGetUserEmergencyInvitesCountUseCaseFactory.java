/*
 * Supplies GetUserEmergencyInvitesCountUseCase objects using a single EventRepository dependency.
 * Construction, directly or through create, only records the provider. get() resolves it and calls
 * the static provideGetUserEmergencyInvitesCountUseCase, which forwards to the module's shared
 * INSTANCE.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetUserEmergencyInvitesCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideGetUserEmergencyInvitesCountUseCaseFactory implements Factory<GetUserEmergencyInvitesCountUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EmergencyUseCasesModule_ProvideGetUserEmergencyInvitesCountUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * If the repository provider throws, the exception propagates and the module method is never
   * reached.
   */
  @Override
  public GetUserEmergencyInvitesCountUseCase get() {
    return provideGetUserEmergencyInvitesCountUseCase(eventRepositoryProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideGetUserEmergencyInvitesCountUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideGetUserEmergencyInvitesCountUseCaseFactory(eventRepositoryProvider);
  }

  public static GetUserEmergencyInvitesCountUseCase provideGetUserEmergencyInvitesCountUseCase(
      EventRepository eventRepository) {
    // A null return from the module method raises a NullPointerException here rather than reaching
    // any consumer.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideGetUserEmergencyInvitesCountUseCase(eventRepository));
  }
}
