/*
 * Fills the three use-case fields of a CyclicService from Dagger providers. The constructor or
 * create stores one Provider per field. injectMembers then calls get() on each provider and hands
 * the result to the matching static inject method, which assigns the field directly. Because those
 * static methods write the fields from outside the class, the target fields must be visible within
 * the package.
 */
package com.allania.service;

import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.GetUserEmergencyInvitesCountUseCase;
import com.allania.use_cases.location.GetAroundHelpersUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CyclicService_MembersInjector implements MembersInjector<CyclicService> {
  // Providers are kept rather than values, so each injectMembers call asks them anew. It may get a
  // new or a shared instance, depending on how each provider is scoped.
  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  private final Provider<GetAroundHelpersUseCase> getAroundHelpersUseCaseProvider;

  private final Provider<GetUserEmergencyInvitesCountUseCase> getUserEmergencyInvitesCountUseCaseProvider;

  public CyclicService_MembersInjector(
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetAroundHelpersUseCase> getAroundHelpersUseCaseProvider,
      Provider<GetUserEmergencyInvitesCountUseCase> getUserEmergencyInvitesCountUseCaseProvider) {
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
    this.getAroundHelpersUseCaseProvider = getAroundHelpersUseCaseProvider;
    this.getUserEmergencyInvitesCountUseCaseProvider = getUserEmergencyInvitesCountUseCaseProvider;
  }

  // Static factory with the same effect as the constructor, returning the injector through the
  // MembersInjector interface.
  public static MembersInjector<CyclicService> create(
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetAroundHelpersUseCase> getAroundHelpersUseCaseProvider,
      Provider<GetUserEmergencyInvitesCountUseCase> getUserEmergencyInvitesCountUseCaseProvider) {
    return new CyclicService_MembersInjector(getEmergencyEventUseCaseProvider, getAroundHelpersUseCaseProvider, getUserEmergencyInvitesCountUseCaseProvider);
  }

  @Override
  public void injectMembers(CyclicService instance) {
    // Fields are set in declaration order, so a provider that throws leaves the later fields
    // unset.
    injectGetEmergencyEventUseCase(instance, getEmergencyEventUseCaseProvider.get());
    injectGetAroundHelpersUseCase(instance, getAroundHelpersUseCaseProvider.get());
    injectGetUserEmergencyInvitesCountUseCase(instance, getUserEmergencyInvitesCountUseCaseProvider.get());
  }

  // Public and static so a caller that already holds a use case can assign it without going
  // through a provider.
  public static void injectGetEmergencyEventUseCase(CyclicService instance,
      GetEmergencyEventUseCase getEmergencyEventUseCase) {
    instance.getEmergencyEventUseCase = getEmergencyEventUseCase;
  }

  public static void injectGetAroundHelpersUseCase(CyclicService instance,
      GetAroundHelpersUseCase getAroundHelpersUseCase) {
    instance.getAroundHelpersUseCase = getAroundHelpersUseCase;
  }

  public static void injectGetUserEmergencyInvitesCountUseCase(CyclicService instance,
      GetUserEmergencyInvitesCountUseCase getUserEmergencyInvitesCountUseCase) {
    instance.getUserEmergencyInvitesCountUseCase = getUserEmergencyInvitesCountUseCase;
  }
}
