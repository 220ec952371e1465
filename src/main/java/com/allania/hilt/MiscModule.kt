/*
 * Provides app-wide objects that need a Context or Application, or that wrap values held by
 * Facade, and also the default coroutine dispatcher. Every provider except the dispatcher is
 * @Singleton, so each object is built once on first request and then shared.
 */
package com.allania.hilt

import android.app.Application
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.allania.connectivity.ConnectivityObserver
import com.allania.connectivity.NetworkConnectivityObserver
import com.allania.facade.Facade
import com.allania.model.Profile
import com.allania.preferences.Preferences
import com.allania.preferences.PreferencesImpl
import com.allania.ui.emergency.global.CurrentEvent
import com.allania.ui.emergency.global.CurrentEventImpl
import com.allania.ui.main.home.GlobalAroundHelpers
import com.allania.ui.main.home.GlobalAroundHelpersImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object MiscModule {

    @Suppress("Unused")
    @Singleton
    @Provides
    fun providePreferences(@ApplicationContext app: Context): Preferences {
        return PreferencesImpl(app)
    }

    @Singleton
    @Provides
    fun provideProfile(@ApplicationContext context: Context): Profile {
        return Profile(context)
    }

    @Suppress("Unused")
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideCurrentEvent(): CurrentEvent {
        // Facade.currentEvent is read only on the first injection, since the provider is
        // @Singleton; the same holds for Facade.helpersAround below.
        return CurrentEventImpl(Facade.currentEvent)
    }

    @Singleton
    @Provides
    fun provideGlobalAround(): GlobalAroundHelpers {
        return GlobalAroundHelpersImpl(Facade.helpersAround)
    }

    @Singleton
    @Provides
    fun provideFusedLocationProviderClient(app: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(app)
    }

    @Singleton
    @Provides
    fun provideNetworkConnectivityObserver(app: Application): ConnectivityObserver {
        return NetworkConnectivityObserver(app)
    }

    /**
     * This provider is not scoped, but it always returns Dispatchers.IO, so every unqualified
     * CoroutineDispatcher injection gets IO.
     */
    @Provides
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

}
