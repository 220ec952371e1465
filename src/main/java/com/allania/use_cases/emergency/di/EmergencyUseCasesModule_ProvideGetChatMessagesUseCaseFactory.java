/*
 * Creates a GetChatMessagesUseCase from an EventRepository and an Android Context, each held as a
 * Provider. Calling get() resolves the repository first and then the Context, and passes both to
 * provideGetChatMessagesUseCase, which delegates to the module's INSTANCE and throws if it returns
 * null.
 */
package com.allania.use_cases.emergency.di;

import android.content.Context;

import com.allania.repository.event.EventRepository;
import com.allania.use_cases.emergency.GetChatMessagesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyUseCasesModule_ProvideGetChatMessagesUseCaseFactory implements Factory<GetChatMessagesUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the two providers; neither is read until get() runs.
   */
  public EmergencyUseCasesModule_ProvideGetChatMessagesUseCaseFactory(
      Provider<EventRepository> eventRepositoryProvider, Provider<Context> contextProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetChatMessagesUseCase get() {
    return provideGetChatMessagesUseCase(eventRepositoryProvider.get(), contextProvider.get());
  }

  public static EmergencyUseCasesModule_ProvideGetChatMessagesUseCaseFactory create(
      Provider<EventRepository> eventRepositoryProvider, Provider<Context> contextProvider) {
    return new EmergencyUseCasesModule_ProvideGetChatMessagesUseCaseFactory(eventRepositoryProvider, contextProvider);
  }

  public static GetChatMessagesUseCase provideGetChatMessagesUseCase(
      EventRepository eventRepository, Context context) {
    // The static form takes already resolved arguments, so a caller can supply a Context directly;
    // a null from the module surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideGetChatMessagesUseCase(eventRepository, context));
  }
}
