/*
 * Builds EmergencyViewModel instances for Dagger from four providers: the event repository, the
 * defibrillator repository, the emergency use-case bundle and the upload-file use case. get()
 * queries every provider on each call and passes the results to newInstance in constructor order,
 * so each call yields a new view model. create() only wraps the providers. newInstance lets code
 * that already holds the four dependencies build one directly.
 */
package com.allania.ui.emergency.view_model;

import com.allania.repository.defibrillator.DefibrillatorRepository;
import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.di.EmergencyUseCases;
import com.allania.use_cases.general.UploadFileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyViewModel_Factory implements Factory<EmergencyViewModel> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<DefibrillatorRepository> defibrillatorRepositoryProvider;

  private final Provider<EmergencyUseCases> emergencyUseCasesProvider;

  private final Provider<UploadFileUseCase> uploadFileUseCaseProvider;

  public EmergencyViewModel_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<DefibrillatorRepository> defibrillatorRepositoryProvider,
      Provider<EmergencyUseCases> emergencyUseCasesProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.defibrillatorRepositoryProvider = defibrillatorRepositoryProvider;
    this.emergencyUseCasesProvider = emergencyUseCasesProvider;
    this.uploadFileUseCaseProvider = uploadFileUseCaseProvider;
  }

  @Override
  public EmergencyViewModel get() {
    // Providers are queried left to right each time. Whether one returns a shared or a fresh
    // object depends on its own binding.
    return newInstance(eventRepositoryProvider.get(), defibrillatorRepositoryProvider.get(), emergencyUseCasesProvider.get(), uploadFileUseCaseProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() runs.
   */
  public static EmergencyViewModel_Factory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DefibrillatorRepository> defibrillatorRepositoryProvider,
      Provider<EmergencyUseCases> emergencyUseCasesProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider) {
    return new EmergencyViewModel_Factory(eventRepositoryProvider, defibrillatorRepositoryProvider, emergencyUseCasesProvider, uploadFileUseCaseProvider);
  }

  /**
   * Skips the providers completely and builds a new EmergencyViewModel on every call.
   */
  public static EmergencyViewModel newInstance(EventRepository eventRepository,
      DefibrillatorRepository defibrillatorRepository, EmergencyUseCases emergencyUseCases,
      UploadFileUseCase uploadFileUseCase) {
    return new EmergencyViewModel(eventRepository, defibrillatorRepository, emergencyUseCases, uploadFileUseCase);
  }
}
