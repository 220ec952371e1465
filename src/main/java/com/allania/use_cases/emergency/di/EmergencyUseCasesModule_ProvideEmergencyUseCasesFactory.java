/*
 * Builds an EmergencyUseCases bundle for Dagger from eleven injected use cases. The constructor,
 * or the static create method, stores one Provider per use case. Each get() call asks every
 * provider for an instance, in the same order as the module method's parameters, and hands them to
 * the static provideEmergencyUseCases. That method delegates to the module's shared INSTANCE and
 * rejects a null result. Nothing is cached here, so whether get() yields a new bundle or new parts
 * each time depends on the providers and on the module.
 */
package com.allania.use_cases.emergency.di;

import com.allania.use_cases.emergency.CreateEmergencyUseCase;
import com.allania.use_cases.emergency.GetByNamePrefixUseCase;
import com.allania.use_cases.emergency.GetChatMessagesUseCase;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.GetInviteUsersUseCase;
import com.allania.use_cases.emergency.GetTrainingUsersUseCase;
import com.allania.use_cases.emergency.GetUsersLocatedInRadiusUseCase;
import com.allania.use_cases.emergency.Invite2ActivityUseCase;
import com.allania.use_cases.emergency.InviteActivityUseCase;
import com.allania.use_cases.emergency.JoinEmergencyUseCase;
import com.allania.use_cases.emergency.ResolveEmergencyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory so the graph can call get() whenever EmergencyUseCases is requested; the
 * class holds only final provider references and no other state.
 */
public final class EmergencyUseCasesModule_ProvideEmergencyUseCasesFactory implements Factory<EmergencyUseCases> {
  /**
   * Each field below holds the source for one use case; a field is read only inside get() and
   * never while the factory is being built.
   */
  private final Provider<CreateEmergencyUseCase> createEmergencyUseCaseProvider;

  private final Provider<ResolveEmergencyUseCase> resolveEmergencyUseCaseProvider;

  private final Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider;

  private final Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider;

  private final Provider<GetUsersLocatedInRadiusUseCase> getUsersLocatedInRadiusUseCaseProvider;

  private final Provider<InviteActivityUseCase> inviteActivityUseCaseProvider;

  private final Provider<GetInviteUsersUseCase> getInviteUsersUseCaseProvider;

  private final Provider<GetByNamePrefixUseCase> getByNamePrefixUseCaseProvider;

  private final Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider;

  private final Provider<Invite2ActivityUseCase> invite2ActivityUseCaseProvider;

  private final Provider<GetTrainingUsersUseCase> getTrainingUsersUseCaseProvider;

  /**
   * Stores the eleven providers without calling them, so building the factory creates no use
   * cases; all eleven types differ, so passing providers in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public EmergencyUseCasesModule_ProvideEmergencyUseCasesFactory(
      Provider<CreateEmergencyUseCase> createEmergencyUseCaseProvider,
      Provider<ResolveEmergencyUseCase> resolveEmergencyUseCaseProvider,
      Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetUsersLocatedInRadiusUseCase> getUsersLocatedInRadiusUseCaseProvider,
      Provider<InviteActivityUseCase> inviteActivityUseCaseProvider,
      Provider<GetInviteUsersUseCase> getInviteUsersUseCaseProvider,
      Provider<GetByNamePrefixUseCase> getByNamePrefixUseCaseProvider,
      Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider,
      Provider<Invite2ActivityUseCase> invite2ActivityUseCaseProvider,
      Provider<GetTrainingUsersUseCase> getTrainingUsersUseCaseProvider) {
    this.createEmergencyUseCaseProvider = createEmergencyUseCaseProvider;
    this.resolveEmergencyUseCaseProvider = resolveEmergencyUseCaseProvider;
    this.joinEmergencyUseCaseProvider = joinEmergencyUseCaseProvider;
    this.getEmergencyEventUseCaseProvider = getEmergencyEventUseCaseProvider;
    this.getUsersLocatedInRadiusUseCaseProvider = getUsersLocatedInRadiusUseCaseProvider;
    this.inviteActivityUseCaseProvider = inviteActivityUseCaseProvider;
    this.getInviteUsersUseCaseProvider = getInviteUsersUseCaseProvider;
    this.getByNamePrefixUseCaseProvider = getByNamePrefixUseCaseProvider;
    this.getChatMessagesUseCaseProvider = getChatMessagesUseCaseProvider;
    this.invite2ActivityUseCaseProvider = invite2ActivityUseCaseProvider;
    this.getTrainingUsersUseCaseProvider = getTrainingUsersUseCaseProvider;
  }

  @Override
  public EmergencyUseCases get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order: the
    // create use case first and the training users use case last. If any provider throws, the
    // later ones are not called and no bundle is built.
    return provideEmergencyUseCases(createEmergencyUseCaseProvider.get(), resolveEmergencyUseCaseProvider.get(), joinEmergencyUseCaseProvider.get(), getEmergencyEventUseCaseProvider.get(), getUsersLocatedInRadiusUseCaseProvider.get(), inviteActivityUseCaseProvider.get(), getInviteUsersUseCaseProvider.get(), getByNamePrefixUseCaseProvider.get(), getChatMessagesUseCaseProvider.get(), invite2ActivityUseCaseProvider.get(), getTrainingUsersUseCaseProvider.get());
  }

  /**
   * Static path equivalent to the constructor, yielding a factory from the same eleven providers;
   * it also calls none of them.
   */
  public static EmergencyUseCasesModule_ProvideEmergencyUseCasesFactory create(
      Provider<CreateEmergencyUseCase> createEmergencyUseCaseProvider,
      Provider<ResolveEmergencyUseCase> resolveEmergencyUseCaseProvider,
      Provider<JoinEmergencyUseCase> joinEmergencyUseCaseProvider,
      Provider<GetEmergencyEventUseCase> getEmergencyEventUseCaseProvider,
      Provider<GetUsersLocatedInRadiusUseCase> getUsersLocatedInRadiusUseCaseProvider,
      Provider<InviteActivityUseCase> inviteActivityUseCaseProvider,
      Provider<GetInviteUsersUseCase> getInviteUsersUseCaseProvider,
      Provider<GetByNamePrefixUseCase> getByNamePrefixUseCaseProvider,
      Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider,
      Provider<Invite2ActivityUseCase> invite2ActivityUseCaseProvider,
      Provider<GetTrainingUsersUseCase> getTrainingUsersUseCaseProvider) {
    return new EmergencyUseCasesModule_ProvideEmergencyUseCasesFactory(createEmergencyUseCaseProvider, resolveEmergencyUseCaseProvider, joinEmergencyUseCaseProvider, getEmergencyEventUseCaseProvider, getUsersLocatedInRadiusUseCaseProvider, inviteActivityUseCaseProvider, getInviteUsersUseCaseProvider, getByNamePrefixUseCaseProvider, getChatMessagesUseCaseProvider, invite2ActivityUseCaseProvider, getTrainingUsersUseCaseProvider);
  }

  /**
   * Takes concrete use case instances instead of providers, so a caller that already holds them
   * can build the bundle without Provider wrappers; it returns whatever the module produces.
   */
  public static EmergencyUseCases provideEmergencyUseCases(
      CreateEmergencyUseCase createEmergencyUseCase,
      ResolveEmergencyUseCase resolveEmergencyUseCase,
      JoinEmergencyUseCase joinEmergencyUseCase,
      GetEmergencyEventUseCase getEmergencyEventUseCase,
      GetUsersLocatedInRadiusUseCase getUsersLocatedInRadiusUseCase,
      InviteActivityUseCase inviteActivityUseCase, GetInviteUsersUseCase getInviteUsersUseCase,
      GetByNamePrefixUseCase getByNamePrefixUseCase,
      GetChatMessagesUseCase getChatMessagesUseCase, Invite2ActivityUseCase invite2ActivityUseCase,
      GetTrainingUsersUseCase getTrainingUsersUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null bundle.
    return Preconditions.checkNotNullFromProvides(EmergencyUseCasesModule.INSTANCE.provideEmergencyUseCases(createEmergencyUseCase, resolveEmergencyUseCase, joinEmergencyUseCase, getEmergencyEventUseCase, getUsersLocatedInRadiusUseCase, inviteActivityUseCase, getInviteUsersUseCase, getByNamePrefixUseCase, getChatMessagesUseCase, invite2ActivityUseCase, getTrainingUsersUseCase));
  }
}
