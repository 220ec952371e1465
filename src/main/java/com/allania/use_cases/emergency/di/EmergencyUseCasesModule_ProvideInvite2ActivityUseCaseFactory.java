/*
 * Provides Invite2ActivityUseCase built from an EventRepository. get() reads the stored provider,
 * and the static provideInvite2ActivityUseCase then asks the module's shared INSTANCE for the
 * result, throwing a NullPointerException if it is null.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.Invite2ActivityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideInvite2ActivityUseCaseFactory implements Factory<Invite2ActivityUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  /**
   * Stores the provider without reading it, so creating this factory builds no repository.
   */
  public EmergencyUseCasesModule_ProvideInvite2ActivityUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public Invite2ActivityUseCase get() {
    return provideInvite2ActivityUseCase(eventRepositoryProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideInvite2ActivityUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideInvite2ActivityUseCaseFactory(eventRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can call this directly and skip the Provider
   * indirection.
   */
  public static Invite2ActivityUseCase provideInvite2ActivityUseCase(
      EventRepository eventRepository) {
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideInvite2ActivityUseCase(eventRepository));
  }
}
