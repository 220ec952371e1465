/*
 * Builds RejectEmergencyUseCase for Dagger. get() resolves the EventRepository provider and hands
 * the repository to EmergencyUseCasesModule's provideRejectEmergencyUseCase, whose result must not
 * be null. create() and the constructor give the same factory, and the static provide method lets
 * callers skip the provider.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.RejectEmergencyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmergencyUseCasesModule_ProvideRejectEmergencyUseCaseFactory implements Factory<RejectEmergencyUseCase> {
  // Held as a Provider, so the repository is resolved only when get() runs, not when the factory
  // is built.
  private final Provider<EventRepository> eventRepositoryProvider;

  public EmergencyUseCasesModule_ProvideRejectEmergencyUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public RejectEmergencyUseCase get() {
    return provideRejectEmergencyUseCase(eventRepositoryProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideRejectEmergencyUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideRejectEmergencyUseCaseFactory(eventRepositoryProvider);
  }

  public static RejectEmergencyUseCase provideRejectEmergencyUseCase(
      EventRepository eventRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideRejectEmergencyUseCase(eventRepository));
  }
}
