/*
 * Produces the object bound as UploadFileUseCase from an EventRepository by delegating to
 * GeneralCasesModule.INSTANCE.provideGetCurrentUserEventsUseCase, so consumers ask for the
 * UploadFileUseCase type to reach it.
 */
package com.allania.use_cases.general.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.general.UploadFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeneralCasesModule_ProvideGetCurrentUserEventsUseCaseFactory implements Factory<UploadFileUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public GeneralCasesModule_ProvideGetCurrentUserEventsUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public UploadFileUseCase get() {
    // The event repository is fetched from its provider on each call and passed straight through,
    // and this factory keeps no instance of its own.
    return provideGetCurrentUserEventsUseCase(eventRepositoryProvider.get());
  }

  public static GeneralCasesModule_ProvideGetCurrentUserEventsUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new GeneralCasesModule_ProvideGetCurrentUserEventsUseCaseFactory(eventRepositoryProvider);
  }

  public static UploadFileUseCase provideGetCurrentUserEventsUseCase(
      EventRepository eventRepository) {
    // A null result from the module becomes a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(GeneralCasesModule.INSTANCE.provideGetCurrentUserEventsUseCase(eventRepository));
  }
}
