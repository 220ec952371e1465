/*
 * Supplies a UserCoachingDao for injection: get() takes the AppDatabase from dbProvider and passes
 * it to RoomModule.INSTANCE.provideUserCoachingDao, null-checking the DAO it returns.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.UserCoachingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideUserCoachingDaoFactory implements Factory<UserCoachingDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideUserCoachingDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserCoachingDao get() {
    // Resolves the database on each call and caches nothing; instance reuse depends on the scoping
    // of the bindings behind dbProvider and the module.
    return provideUserCoachingDao(dbProvider.get());
  }

  public static RoomModule_ProvideUserCoachingDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideUserCoachingDaoFactory(dbProvider);
  }

  public static UserCoachingDao provideUserCoachingDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideUserCoachingDao(db));
  }
}
