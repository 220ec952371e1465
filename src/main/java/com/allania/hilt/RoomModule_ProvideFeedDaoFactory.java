/*
 * Supplies a FeedDao for injection by resolving the AppDatabase through dbProvider and passing it
 * to RoomModule.INSTANCE.provideFeedDao. The provider is stored unresolved until get() runs.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.FeedDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideFeedDaoFactory implements Factory<FeedDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideFeedDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FeedDao get() {
    return provideFeedDao(dbProvider.get());
  }

  public static RoomModule_ProvideFeedDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideFeedDaoFactory(dbProvider);
  }

  public static FeedDao provideFeedDao(AppDatabase db) {
    // Fails with a NullPointerException when the module yields null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideFeedDao(db));
  }
}
