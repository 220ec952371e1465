/*
 * Supplies an EventDao for injection by resolving the AppDatabase from dbProvider on each get()
 * and passing it to RoomModule.INSTANCE.provideEventDao. The static methods give the same result
 * without an instance.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideEventDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDao get() {
    return provideEventDao(dbProvider.get());
  }

  public static RoomModule_ProvideEventDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideEventDaoFactory(dbProvider);
  }

  public static EventDao provideEventDao(AppDatabase db) {
    // A null from the module is turned into a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideEventDao(db));
  }
}
