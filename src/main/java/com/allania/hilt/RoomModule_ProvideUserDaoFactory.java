/*
 * Supplies a UserDao for injection by resolving the AppDatabase through dbProvider and passing it
 * to RoomModule.INSTANCE.provideUserDao. The static provideUserDao serves callers that already
 * hold a database.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideUserDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(dbProvider.get());
  }

  public static RoomModule_ProvideUserDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideUserDaoFactory(dbProvider);
  }

  public static UserDao provideUserDao(AppDatabase db) {
    // A null from the module is turned into a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideUserDao(db));
  }
}
