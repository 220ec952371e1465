/*
 * Supplies an EventKeysDao for injection: get() asks dbProvider for the AppDatabase and hands it
 * to RoomModule.INSTANCE.provideEventKeysDao, then null-checks what comes back.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.EventKeysDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideEventKeysDaoFactory implements Factory<EventKeysDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideEventKeysDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventKeysDao get() {
    // Each call resolves the database and runs the module method again; any reuse of instances
    // depends on how those bindings are scoped.
    return provideEventKeysDao(dbProvider.get());
  }

  public static RoomModule_ProvideEventKeysDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideEventKeysDaoFactory(dbProvider);
  }

  public static EventKeysDao provideEventKeysDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideEventKeysDao(db));
  }
}
