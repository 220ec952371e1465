/*
 * Binds LocationClient to DefaultLocationClient as an application-wide singleton, using a
 * FusedLocationProviderClient the graph must supply.
 */
package com.allania.location

import android.app.Application
import com.google.android.gms.location.FusedLocationProviderClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {

    @Provides
    @Singleton
    fun provideDefaultLocationClient(
        app: Application,
        client: FusedLocationProviderClient
    ): LocationClient {
        // Constructed by hand, so the @Inject constructor is bypassed and the Application is
        // passed as its context.
        return DefaultLocationClient(
            app,
            client
        )
    }
}
