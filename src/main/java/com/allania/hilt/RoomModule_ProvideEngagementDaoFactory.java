/*
 * Supplies an EngagementDao for injection: each get() resolves the AppDatabase through dbProvider
 * and passes it to RoomModule.INSTANCE.provideEngagementDao. create only wraps the provider.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.EngagementDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideEngagementDaoFactory implements Factory<EngagementDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideEngagementDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EngagementDao get() {
    return provideEngagementDao(dbProvider.get());
  }

  public static RoomModule_ProvideEngagementDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideEngagementDaoFactory(dbProvider);
  }

  public static EngagementDao provideEngagementDao(AppDatabase db) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // injection sites never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideEngagementDao(db));
  }
}
