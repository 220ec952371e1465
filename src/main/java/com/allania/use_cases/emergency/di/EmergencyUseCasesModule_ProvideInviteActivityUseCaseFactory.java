/*
 * Yields InviteActivityUseCase instances from one EventRepository provider. get() resolves the
 * repository on every call and passes it through provideInviteActivityUseCase to the module's
 * INSTANCE, whose result must not be null.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.InviteActivityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideInviteActivityUseCaseFactory implements Factory<InviteActivityUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EmergencyUseCasesModule_ProvideInviteActivityUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * No result is kept between calls, so whether the use case is shared depends on the repository
   * provider and the module, not on this class.
   */
  @Override
  public InviteActivityUseCase get() {
    return provideInviteActivityUseCase(eventRepositoryProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideInviteActivityUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideInviteActivityUseCaseFactory(eventRepositoryProvider);
  }

  public static InviteActivityUseCase provideInviteActivityUseCase(
      EventRepository eventRepository) {
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideInviteActivityUseCase(eventRepository));
  }
}
