/*
 * Fills a ChatFragment's injected fields from two Dagger providers. Each injectMembers call asks
 * both providers for a value. The Analytics value goes to the base-fragment injector, and the
 * UploadFileUseCase is written straight into the fragment's own field.
 */
package com.allania.ui.emergency.chat;

import com.allania.analytics.Analytics;
import com.allania.fragment.old.BaseFragment_MembersInjector;
import com.allania.use_cases.general.UploadFileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UploadFileUseCase> uploadFileUseCaseProvider;

  public ChatFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.uploadFileUseCaseProvider = uploadFileUseCaseProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<Analytics> analyticsProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider) {
    return new ChatFragment_MembersInjector(analyticsProvider, uploadFileUseCaseProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Base-class members are set first through BaseFragment_MembersInjector, then the subclass
    // field.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectUploadFileUseCase(instance, uploadFileUseCaseProvider.get());
  }

  /**
   * This is static, so it can run without an injector instance. It assigns the field directly from
   * another class, so uploadFileUseCase in ChatFragment cannot be private.
   */
  public static void injectUploadFileUseCase(ChatFragment instance,
      UploadFileUseCase uploadFileUseCase) {
    instance.uploadFileUseCase = uploadFileUseCase;
  }
}
