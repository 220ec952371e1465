/*
 * Sets the chat-messages use case on a GcmIntentService through Dagger's MembersInjector contract.
 * The stored provider is queried once per injectMembers call, and the static helper writes the
 * result straight into the service's package-visible field.
 */
package com.allania.service;

import com.allania.use_cases.emergency.GetChatMessagesUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {
  private final Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider;

  public GcmIntentService_MembersInjector(
      Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider) {
    this.getChatMessagesUseCaseProvider = getChatMessagesUseCaseProvider;
  }

  public static MembersInjector<GcmIntentService> create(
      Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider) {
    return new GcmIntentService_MembersInjector(getChatMessagesUseCaseProvider);
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    // Each call fetches from the provider again, so injecting twice may replace the field with
    // another instance.
    injectGetChatMessagesUseCase(instance, getChatMessagesUseCaseProvider.get());
  }

  public static void injectGetChatMessagesUseCase(GcmIntentService instance,
      GetChatMessagesUseCase getChatMessagesUseCase) {
    instance.getChatMessagesUseCase = getChatMessagesUseCase;
  }
}
