/*
 * Supplies a UserEventsDao on demand: each get pulls an AppDatabase from the injected provider and
 * asks the RoomModule singleton to build the DAO from it, rejecting a null result.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.UserEventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideUserEventDaoFactory implements Factory<UserEventsDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideUserEventDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserEventsDao get() {
    return provideUserEventDao(dbProvider.get());
  }

  public static RoomModule_ProvideUserEventDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideUserEventDaoFactory(dbProvider);
  }

  public static UserEventsDao provideUserEventDao(AppDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get or of this
    // static method never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideUserEventDao(db));
  }
}
