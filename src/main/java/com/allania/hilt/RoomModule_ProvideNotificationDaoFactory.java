/*
 * Supplies a NotificationDao for injection: get() resolves the AppDatabase through dbProvider and
 * hands it to RoomModule.INSTANCE.provideNotificationDao. The static provideNotificationDao does
 * the same for callers already holding a database.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideNotificationDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NotificationDao get() {
    return provideNotificationDao(dbProvider.get());
  }

  public static RoomModule_ProvideNotificationDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideNotificationDaoFactory(dbProvider);
  }

  public static NotificationDao provideNotificationDao(AppDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // DAO is never injected as null.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideNotificationDao(db));
  }
}
