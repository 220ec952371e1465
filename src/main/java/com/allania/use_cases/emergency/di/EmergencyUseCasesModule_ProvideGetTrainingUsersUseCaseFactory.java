/*
 * Builds GetTrainingUsersUseCase instances from an EventRepository supplied through a Provider.
 * The provider is read only inside get(). Its result flows through the static
 * provideGetTrainingUsersUseCase to the module INSTANCE, and the returned use case is null-checked
 * on the way back.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetTrainingUsersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideGetTrainingUsersUseCaseFactory implements Factory<GetTrainingUsersUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EmergencyUseCasesModule_ProvideGetTrainingUsersUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * Nothing is memoized here; repeated calls repeat both the repository lookup and the module
   * call.
   */
  @Override
  public GetTrainingUsersUseCase get() {
    return provideGetTrainingUsersUseCase(eventRepositoryProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideGetTrainingUsersUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EmergencyUseCasesModule_ProvideGetTrainingUsersUseCaseFactory(eventRepositoryProvider);
  }

  /**
   * Usable without a Provider when the repository is already in hand.
   */
  public static GetTrainingUsersUseCase provideGetTrainingUsersUseCase(
      EventRepository eventRepository) {
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideGetTrainingUsersUseCase(eventRepository));
  }
}
