/*
 * Supplies an AccountsDao for injection by taking the AppDatabase from dbProvider and asking
 * RoomModule.INSTANCE.provideAccountsDao for the DAO, with the result null-checked.
 */
package com.allania.hilt;

import com.allania.db.AppDatabase;
import com.allania.db.dao.AccountsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideAccountsDaoFactory implements Factory<AccountsDao> {
  private final Provider<AppDatabase> dbProvider;

  public RoomModule_ProvideAccountsDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AccountsDao get() {
    // The database is fetched from the provider on every call and nothing is cached here; whether
    // the same instance comes back is up to the provider's scoping.
    return provideAccountsDao(dbProvider.get());
  }

  public static RoomModule_ProvideAccountsDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new RoomModule_ProvideAccountsDaoFactory(dbProvider);
  }

  public static AccountsDao provideAccountsDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideAccountsDao(db));
  }
}
