/*
 * Supplies a UserAdditionalDao for injection by resolving the AppDatabase from dbProvider on each
 * get() and passing it to RoomModule.INSTANCE.provideUserAdditionalDao. create wraps a provider
 * without resolving it, so no database is touched until get() runs.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.UserAdditionalDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideUserAdditionalDaoFactory implements Factory<UserAdditionalDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideUserAdditionalDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserAdditionalDao get() {
    return provideUserAdditionalDao(dbProvider.get());
  }

  public static RoomModule_ProvideUserAdditionalDaoFactory create(
      Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideUserAdditionalDaoFactory(dbProvider);
  }

  public static UserAdditionalDao provideUserAdditionalDao(AppDatabase db) {
    // Null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideUserAdditionalDao(db));
  }
}
