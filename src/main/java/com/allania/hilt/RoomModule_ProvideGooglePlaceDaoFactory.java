/*
 * Supplies a GooglePlaceDao for injection: each get() takes the AppDatabase from dbProvider and
 * calls RoomModule.INSTANCE.provideGooglePlaceDao with it. create and the static provide method
 * serve callers without a factory instance.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.GooglePlaceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideGooglePlaceDaoFactory implements Factory<GooglePlaceDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideGooglePlaceDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public GooglePlaceDao get() {
    return provideGooglePlaceDao(dbProvider.get());
  }

  public static RoomModule_ProvideGooglePlaceDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideGooglePlaceDaoFactory(dbProvider);
  }

  public static GooglePlaceDao provideGooglePlaceDao(AppDatabase db) {
    // A null DAO from the module raises a NullPointerException here, so dependents never see null.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideGooglePlaceDao(db));
  }
}
