/*
 * Builds the AppDatabase for injection from the application Context and eight converter objects.
 * Each get() resolves all nine providers and passes the values, in parameter order, to
 * RoomModule.INSTANCE.provideAppDatabase. The result is null-checked before it is returned. Each
 * converter comes in as its own dependency, so each is obtained through its own binding before the
 * database is built.
 */
package com.allania.hilt;

import android.content.Context;

import com.allania.db.AppDatabase;
import com.allania.db.converters.FeedContentConverter;
import com.allania.db.converters.HelpContactConverter;
import com.allania.db.converters.ImageListConverter;
import com.allania.db.converters.LClassListConverter;
import com.allania.db.converters.LocationConverter;
import com.allania.db.converters.ModuleDataListConverter;
import com.allania.db.converters.SkillsConverter;
import com.allania.db.converters.StringListConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  // Resolved together with the converters at each get(). It is passed as the first argument of
  // provideAppDatabase.
  private final Provider<Context> appContextProvider;

  // The eight converter providers are resolved on every get() before the database is built, so a
  // failure in any converter's provision stops the database from being created.
  private final Provider<ImageListConverter> imgListConverterProvider;

  private final Provider<HelpContactConverter> helpContactConverterProvider;

  private final Provider<StringListConverter> stringListConverterProvider;

  private final Provider<ModuleDataListConverter> moduleDataListConverterProvider;

  private final Provider<FeedContentConverter> feedContentConverterProvider;

  private final Provider<SkillsConverter> skillsConverterProvider;

  private final Provider<LocationConverter> locationConverterProvider;

  private final Provider<LClassListConverter> lClassListConverterProvider;

  // Stores the nine providers without resolving them; nothing is built until get() runs.
  public RoomModule_ProvideAppDatabaseFactory(
      Provider<Context> appContextProvider,
      Provider<ImageListConverter> imgListConverterProvider,
      Provider<HelpContactConverter> helpContactConverterProvider,
      Provider<StringListConverter> stringListConverterProvider,
      Provider<ModuleDataListConverter> moduleDataListConverterProvider,
      Provider<FeedContentConverter> feedContentConverterProvider,
      Provider<SkillsConverter> skillsConverterProvider,
      Provider<LocationConverter> locationConverterProvider,
      Provider<LClassListConverter> lClassListConverterProvider) {
    this.appContextProvider = appContextProvider;
    this.imgListConverterProvider = imgListConverterProvider;
    this.helpContactConverterProvider = helpContactConverterProvider;
    this.stringListConverterProvider = stringListConverterProvider;
    this.moduleDataListConverterProvider = moduleDataListConverterProvider;
    this.feedContentConverterProvider = feedContentConverterProvider;
    this.skillsConverterProvider = skillsConverterProvider;
    this.locationConverterProvider = locationConverterProvider;
    this.lClassListConverterProvider = lClassListConverterProvider;
  }

  @Override
  public AppDatabase get() {
    // Calls each provider once per get(), so RoomModule is asked for a database on every call;
    // whether the same instance comes back depends on the scoping of the bindings.
    return provideAppDatabase(appContextProvider.get(), imgListConverterProvider.get(), helpContactConverterProvider.get(), stringListConverterProvider.get(), moduleDataListConverterProvider.get(), feedContentConverterProvider.get(), skillsConverterProvider.get(), locationConverterProvider.get(), lClassListConverterProvider.get());
  }

  // Same as the constructor, offered as a static entry point that takes the providers in the same
  // order.
  public static RoomModule_ProvideAppDatabaseFactory create(
      Provider<Context> appContextProvider,
      Provider<ImageListConverter> imgListConverterProvider,
      Provider<HelpContactConverter> helpContactConverterProvider,
      Provider<StringListConverter> stringListConverterProvider,
      Provider<ModuleDataListConverter> moduleDataListConverterProvider,
      Provider<FeedContentConverter> feedContentConverterProvider,
      Provider<SkillsConverter> skillsConverterProvider,
      Provider<LocationConverter> locationConverterProvider,
      Provider<LClassListConverter> lClassListConverterProvider) {
    return new RoomModule_ProvideAppDatabaseFactory(appContextProvider, imgListConverterProvider, helpContactConverterProvider, stringListConverterProvider, moduleDataListConverterProvider, feedContentConverterProvider, skillsConverterProvider, locationConverterProvider, lClassListConverterProvider);
  }

  // Lets callers that already hold the Context and converters build the database without
  // Providers.
  public static AppDatabase provideAppDatabase(
      Context appContext,
      ImageListConverter imgListConverter,
      HelpContactConverter helpContactConverter,
      StringListConverter stringListConverter,
      ModuleDataListConverter moduleDataListConverter,
      FeedContentConverter feedContentConverter,
      SkillsConverter skillsConverter,
      LocationConverter locationConverter,
      LClassListConverter lClassListConverter) {
    // checkNotNullFromProvides throws a NullPointerException if RoomModule returns no database, so
    // a null AppDatabase is never injected into anything that depends on it.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideAppDatabase(appContext, imgListConverter, helpContactConverter, stringListConverter, moduleDataListConverter, feedContentConverter, skillsConverter, locationConverter, lClassListConverter));
  }
}
