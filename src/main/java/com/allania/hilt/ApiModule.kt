/*
 * Builds each Retrofit API interface as an app-wide singleton, each on its own OkHttpClient made
 * by httpClient. Every provider takes Preferences from the graph and passes it to
 * ApiServiceInterceptor. Facade.retrofitAdapter then turns the client and the interface class into
 * the service. Because each provider calls httpClient separately, the nine APIs do not share one
 * client or its connection pool.
 */
package com.allania.hilt

import com.allania.api_retrofit.accounts.AccountsApi
import com.allania.api_retrofit.analytics.AnalyticsApi
import com.allania.api_retrofit.defibrillator.DefibrillatorApi
import com.allania.api_retrofit.emergency.EmergencyApi
import com.allania.api_retrofit.engagement.EngagementApi
import com.allania.api_retrofit.feed.FeedApi
import com.allania.api_retrofit.interceptors.ApiServiceInterceptor
import com.allania.api_retrofit.learning.LearningApi
import com.allania.api_retrofit.location.LocationApi
import com.allania.api_retrofit.user.UserApi
import com.allania.facade.Facade
import com.allania.preferences.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.util.Log
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    @Singleton
    @Provides
    fun provideUserApi(preferences: Preferences): UserApi =
        Facade.retrofitAdapter(httpClient(preferences), UserApi::class.java)

    @Singleton
    @Provides
    fun provideUserEngagementApi(preferences: Preferences): EngagementApi =
        Facade.retrofitAdapter(httpClient(preferences), EngagementApi::class.java)

    @Singleton
    @Provides
    fun provideDefibrillatorsApi(preferences: Preferences): DefibrillatorApi =
        Facade.retrofitAdapter(httpClient(preferences), DefibrillatorApi::class.java)

    @Singleton
    @Provides
    fun provideAnalyticsApi(preferences: Preferences): AnalyticsApi =
        Facade.retrofitAdapter(httpClient(preferences), AnalyticsApi::class.java)

    @Singleton
    @Provides
    fun provideAccountsApi(preferences: Preferences): AccountsApi =
        Facade.retrofitAdapter(httpClient(preferences), AccountsApi::class.java)

    @Singleton
    @Provides
    fun provideFeedApi(preferences: Preferences): FeedApi =
        Facade.retrofitAdapter(httpClient(preferences), FeedApi::class.java)

    @Singleton
    @Provides
    fun provideEmergencyApi(preferences: Preferences): EmergencyApi =
        Facade.retrofitAdapter(httpClient(preferences), EmergencyApi::class.java)

    @Singleton
    @Provides
    fun provideLocationApi(preferences: Preferences): LocationApi =
        Facade.retrofitAdapter(httpClient(preferences), LocationApi::class.java)

    @Singleton
    @Provides
    fun provideLearningApi(preferences: Preferences): LearningApi =
        Facade.retrofitAdapter(httpClient(preferences), LearningApi::class.java)

    private fun httpClient(preferences: Preferences): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // The level is checked only when a client is built, so changing the OkHttp log tag level
        // later does not affect clients already created; BODY logs the headers and bodies of
        // requests and responses.
        logging.level = if (Log.isLoggable("OkHttp", Log.DEBUG)) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        // Logging is added first, so as an application interceptor it logs the request before
        // ApiServiceInterceptor sees it, and any change that interceptor makes to the request is
        // absent from the log.
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(ApiServiceInterceptor(preferences))
            .build()
    }
}
