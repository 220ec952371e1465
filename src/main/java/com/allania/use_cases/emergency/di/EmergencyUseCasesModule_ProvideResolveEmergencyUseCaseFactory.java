/*
 * Creates ResolveEmergencyUseCase from an EventRepository and a GetEmergencyEventUseCase. Each
 * get() resolves both providers, repository first, and passes them in that order to
 * EmergencyUseCasesModule.INSTANCE, the Kotlin object that holds the provides method.
 */
package com.allania.use_cases.emergency.di;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.ResolveEmergencyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmergencyUseCasesModule_ProvideResolveEmergencyUseCaseFactory implements Factory<ResolveEmergencyUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  // Resolved through its own provider, so whether each get() sees a fresh GetEmergencyEventUseCase
  // depends on how that binding is scoped.
  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  public EmergencyUseCasesModule_ProvideResolveEmergencyUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
  }

  @Override
  public ResolveEmergencyUseCase get() {
    // This factory caches nothing; each call goes to the module again.
    return provideResolveEmergencyUseCase(eventRepositoryProvider.get(), getEmergencyEventUseCaseProvider.get());
  }

  // Same as the constructor; the argument order follows the fields.
  public static EmergencyUseCasesModule_ProvideResolveEmergencyUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider) {
    return new EmergencyUseCasesModule_ProvideResolveEmergencyUseCaseFactory(eventRepositoryProvider, getEmergencyEventUseCaseProvider);
  }

  public static ResolveEmergencyUseCase provideResolveEmergencyUseCase(
      EventRepository eventRepository,
      GetEmergencyEventUseCase getEmergencyEventUseCase) {
    // A null from the module becomes a NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideResolveEmergencyUseCase(eventRepository, getEmergencyEventUseCase));
  }
}
