/*
 * Makes HandleUserEventsCase from a UserAdditionalRepository and a UserEngagementRepository. get()
 * asks each provider in turn, the additional repository first, and passes both to
 * EventsUseCasesModule.INSTANCE.provideHandleUserEventsCase. Its type is what the
 * GetUserEventsUseCase and GetCurrentUserEventsUseCase factories in this package ask for through a
 * provider.
 */
package com.allania.use_cases.event.di;

import com.allania.repository.engagement.UserEngagementRepository;
import com.allania.repository.user.additional.UserAdditionalRepository;
import com.allania.use_cases.event.HandleUserEventsCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsUseCasesModule_ProvideHandleUserEventsCaseFactory implements Factory<HandleUserEventsCase> {
  // The providers defer both repositories until get(); building the factory touches neither.
  private final Provider<UserAdditionalRepository> additionalRepositoryProvider;

  private final Provider<UserEngagementRepository> engagementRepositoryProvider;

  public EventsUseCasesModule_ProvideHandleUserEventsCaseFactory(
      Provider<UserAdditionalRepository> additionalRepositoryProvider,
      Provider<UserEngagementRepository> engagementRepositoryProvider) {
    this.additionalRepositoryProvider = additionalRepositoryProvider;
    this.engagementRepositoryProvider = engagementRepositoryProvider;
  }

  @Override
  public HandleUserEventsCase get() {
    // Nothing is cached here, so each call asks the module again.
    return provideHandleUserEventsCase(additionalRepositoryProvider.get(), engagementRepositoryProvider.get());
  }

  public static EventsUseCasesModule_ProvideHandleUserEventsCaseFactory create(
      Provider<UserAdditionalRepository> additionalRepositoryProvider,
      Provider<UserEngagementRepository> engagementRepositoryProvider) {
    return new EventsUseCasesModule_ProvideHandleUserEventsCaseFactory(additionalRepositoryProvider, engagementRepositoryProvider);
  }

  public static HandleUserEventsCase provideHandleUserEventsCase(
      UserAdditionalRepository additionalRepository,
      UserEngagementRepository engagementRepository) {
    // A null from the module turns into a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(EventsUseCasesModule.INSTANCE.provideHandleUserEventsCase(additionalRepository, engagementRepository));
  }
}
