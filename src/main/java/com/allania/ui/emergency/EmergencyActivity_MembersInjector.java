/*
 * Sets the two use-case fields of an EmergencyActivity from providers given at construction.
 * injectMembers resolves the join use case first, then the event use case, and passes each to its
 * static setter. Each setter writes the activity field directly, so those fields must remain
 * visible within this package.
 */
package com.allania.ui.emergency;

import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.JoinEmergencyUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmergencyActivity_MembersInjector implements MembersInjector<EmergencyActivity> {
  private final Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider;

  // The field and setter are named getEmergencyUseCase although the type provided is
  // GetEmergencyEventUseCase; Dagger matches the binding by the type.
  private final Provider<GetEmergencyEventUseCase> getEmergencyUseCaseProvider;

  public EmergencyActivity_MembersInjector(
      Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyUseCaseProvider) {
    this.joinEmergencyUseCaseProvider = joinEmergencyUseCaseProvider;
    this.getEmergencyUseCaseProvider = getEmergencyUseCaseProvider;
  }

  public static MembersInjector<EmergencyActivity> create(
      Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyUseCaseProvider) {
    return new EmergencyActivity_MembersInjector(joinEmergencyUseCaseProvider, getEmergencyUseCaseProvider);
  }

  // Each call resolves both providers again, once per injected activity.
  @Override
  public void injectMembers(EmergencyActivity instance) {
    injectJoinEmergencyUseCase(instance, joinEmergencyUseCaseProvider.get());
    injectGetEmergencyUseCase(instance, getEmergencyUseCaseProvider.get());
  }

  public static void injectJoinEmergencyUseCase(EmergencyActivity instance,
      JoinEmergencyUseCase joinEmergencyUseCase) {
    instance.joinEmergencyUseCase = joinEmergencyUseCase;
  }

  public static void injectGetEmergencyUseCase(EmergencyActivity instance,
      GetEmergencyEventUseCase getEmergencyUseCase) {
    instance.getEmergencyUseCase = getEmergencyUseCase;
  }
}
