package com.allania.repository.engagement;

import com.allania.api_retrofit.engagement.EngagementApi;
import com.allania.db.dao.EngagementDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserEngagementRepositoryImpl_Factory implements Factory<UserEngagementRepositoryImpl> {
  private final Provider<EngagementDao> engagementDaoProvider;

  private final Provider<EngagementApi> engagementApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UserEngagementRepositoryImpl_Factory(Provider<EngagementDao> engagementDaoProvider,
      Provider<EngagementApi> engagementApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.engagementDaoProvider = engagementDaoProvider;
    this.engagementApiProvider = engagementApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserEngagementRepositoryImpl get() {
    return newInstance(engagementDaoProvider.get(), engagementApiProvider.get(), dispatcherProvider.get());
  }

  public static UserEngagementRepositoryImpl_Factory create(
      Provider<EngagementDao> engagementDaoProvider,
      Provider<EngagementApi> engagementApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UserEngagementRepositoryImpl_Factory(engagementDaoProvider, engagementApiProvider, dispatcherProvider);
  }

  public static UserEngagementRepositoryImpl newInstance(EngagementDao engagementDao,
      EngagementApi engagementApi, CoroutineDispatcher dispatcher) {
    return new UserEngagementRepositoryImpl(engagementDao, engagementApi, dispatcher);
  }
}
