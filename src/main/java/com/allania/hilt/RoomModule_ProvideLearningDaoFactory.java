/*
 * Supplies a LearningDao for injection by passing the AppDatabase resolved from dbProvider to
 * RoomModule.INSTANCE.provideLearningDao and null-checking the result.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.LearningDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideLearningDaoFactory implements Factory<LearningDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideLearningDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LearningDao get() {
    // The provider is queried on every get(), so a new lookup of the database and DAO happens each
    // time; nothing is held by the factory.
    return provideLearningDao(dbProvider.get());
  }

  public static RoomModule_ProvideLearningDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideLearningDaoFactory(dbProvider);
  }

  public static LearningDao provideLearningDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideLearningDao(db));
  }
}
