package com.allania.use_cases.user.di;

import com.allania.repository.feed.FeedRepository;
import com.allania.repository.notification.NotificationRepository;
import com.allania.use_cases.user_interaction.OnFeedViewedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserUseCasesModule_ProvideOnViewFeedUseCaseFactory implements Factory<OnFeedViewedUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public UserUseCasesModule_ProvideOnViewFeedUseCaseFactory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public OnFeedViewedUseCase get() {
    return provideOnViewFeedUseCase(notificationRepositoryProvider.get(), feedRepositoryProvider.get());
  }

  public static UserUseCasesModule_ProvideOnViewFeedUseCaseFactory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new UserUseCasesModule_ProvideOnViewFeedUseCaseFactory(notificationRepositoryProvider, feedRepositoryProvider);
  }

  public static OnFeedViewedUseCase provideOnViewFeedUseCase(
      NotificationRepository notificationRepository,
      FeedRepository feedRepository) {
    return Preconditions.checkNotNullFromProvides(UserUseCasesModule.INSTANCE.provideOnViewFeedUseCase(notificationRepository, feedRepository));
  }
}
