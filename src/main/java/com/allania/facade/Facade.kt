/*
 * Holds process-wide state: the application instance, the Preferences built from it, the current
 * emergency event and nearby helpers, plus factories for Moshi, JSON adapters and Retrofit
 * services. The application must be assigned before application, preferences, avatarPlaceholder or
 * retrofitAdapter are used, because those getters force non-null values. User repository access is
 * delegated to UserRepositoryInjectorImpl.
 */
package com.allania.facade

import android.graphics.Point
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.allania.R
import com.allania.api_retrofit.location.HelpersAround
import com.allania.application.Constants
import com.allania.application.MApp
import com.allania.application.MSettings
import com.allania.db.converters.CalendarConverter
import com.allania.db.converters.DateConverter
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.user.User
import com.allania.hilt.UserRepositoryInjector
import com.allania.hilt.UserRepositoryInjectorImpl
import com.allania.preferences.Preferences
import com.allania.preferences.PreferencesImpl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale

/**
 * Singleton encapsuling application-wide configuration entries
 *
 */
object Facade : UserRepositoryInjector by UserRepositoryInjectorImpl() {

    private var app: MApp? = null
    private var prefs: Preferences? = null
    var currentEvent: EmergencyEvent? = null
    var helpersAround: HelpersAround? = null

    /**
     * Reading this before any assignment throws NullPointerException through !!. Each assignment
     * goes through setApp, so prefs is rebuilt from the new app.
     */
    var application: MApp
        get() = app!!
        set(value) {
            setApp(value)
        }

    private fun setApp(value: MApp?) {
        app = value
        if (value != null) {
            prefs = PreferencesImpl(value)
        }
    }

    val preferences: Preferences
        get() = prefs!!

    val screenSize = Point()

    val avatarPlaceholder: Drawable
        get() = ContextCompat.getDrawable(application, R.drawable.svg_placeholder)!!


    /**
     * This is a getter, so every access builds a new Moshi. The calendar and date converters are
     * registered before the reflective Kotlin factory, and moshiAdapter and retrofitAdapter each
     * get a fresh instance.
     */
    val moshi: Moshi
        get() = Moshi.Builder()
            .add(CalendarConverter())
            .add(DateConverter())
            .add(KotlinJsonAdapterFactory()).build()

    fun <T> moshiAdapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    /**
     * Each call builds a new Retrofit instance on the given client, with no caching. The base URL
     * is the server address setting (loaded into Constants.URL_SERVER by MSettings) with "/api/".
     */
    fun <T> retrofitAdapter(http: OkHttpClient, type: Class<T>): T {
        MSettings.init(application)
        return Retrofit.Builder().baseUrl(Constants.URL_SERVER + "/api/")
            .addConverterFactory(MoshiConverterFactory.create(Facade.moshi)).client(http).build()
            .create(type)
    }

    /**
     * Compares the device's default language code, such as "en", with the stored application
     * language. On a mismatch it sends the new code to the user repository in a new main-thread
     * coroutine and does not wait for the result.
     */
    fun checkLanguage() {
        val locale = Locale.getDefault().language
        if (locale != MSettings.instance.applicationLanguage) {
            MainScope().launch {
                userRepository.updateLanguage(locale)
            }
        }
    }

    /**
     * Utility method to convert profiles map from API response and return a list of User instances.
     *
     */
    fun extractProfilesFromResponse(profilesMap: Map<Long, User>?): List<User>? {
        val profilesList = mutableListOf<User>()
        profilesMap?.let {
            profilesMap.forEach { (_, u) ->
                profilesList.add(u)
            }
        }
        // A null map gives null, while an empty map gives an empty list. For example, {1: a, 2: b}
        // gives [a, b] in the map's iteration order, and the keys are dropped.
        return if (profilesMap != null) profilesList.toList() else null
    }
}
