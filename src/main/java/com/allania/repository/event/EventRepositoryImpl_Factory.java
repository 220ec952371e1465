package com.allania.repository.event;

import android.content.Context;

import com.allania.api_retrofit.emergency.EmergencyApi;
import com.allania.db.AppDatabase;
import com.allania.db.dao.EventDao;
import com.allania.db.dao.EventKeysDao;
import com.allania.db.dao.UserDao;
import com.allania.db.dao.UserEventsDao;
import com.allania.model.Profile;
import com.allania.preferences.Preferences;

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
public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<EventKeysDao> eventKeysDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserEventsDao> userEventsDaoProvider;

  private final Provider<EmergencyApi> emergencyApiProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<Context> appProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public EventRepositoryImpl_Factory(Provider<Preferences> preferencesProvider,
      Provider<EventDao> eventDaoProvider, Provider<EventKeysDao> eventKeysDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<UserEventsDao> userEventsDaoProvider,
      Provider<EmergencyApi> emergencyApiProvider, Provider<AppDatabase> dbProvider,
      Provider<Profile> profileProvider, Provider<Context> appProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.eventKeysDaoProvider = eventKeysDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.userEventsDaoProvider = userEventsDaoProvider;
    this.emergencyApiProvider = emergencyApiProvider;
    this.dbProvider = dbProvider;
    this.profileProvider = profileProvider;
    this.appProvider = appProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    return newInstance(preferencesProvider.get(), eventDaoProvider.get(), eventKeysDaoProvider.get(), userDaoProvider.get(), userEventsDaoProvider.get(), emergencyApiProvider.get(), dbProvider.get(), profileProvider.get(), appProvider.get(), dispatcherProvider.get());
  }

  public static EventRepositoryImpl_Factory create(Provider<Preferences> preferencesProvider,
      Provider<EventDao> eventDaoProvider, Provider<EventKeysDao> eventKeysDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<UserEventsDao> userEventsDaoProvider,
      Provider<EmergencyApi> emergencyApiProvider, Provider<AppDatabase> dbProvider,
      Provider<Profile> profileProvider, Provider<Context> appProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new EventRepositoryImpl_Factory(preferencesProvider, eventDaoProvider, eventKeysDaoProvider, userDaoProvider, userEventsDaoProvider, emergencyApiProvider, dbProvider, profileProvider, appProvider, dispatcherProvider);
  }

  public static EventRepositoryImpl newInstance(Preferences preferences, EventDao eventDao,
      EventKeysDao eventKeysDao, UserDao userDao, UserEventsDao userEventsDao,
      EmergencyApi emergencyApi, AppDatabase db, Profile profile, Context app,
      CoroutineDispatcher dispatcher) {
    return new EventRepositoryImpl(preferences, eventDao, eventKeysDao, userDao, userEventsDao, emergencyApi, db, profile, app, dispatcher);
  }
}
