/*
 * Holds the current user's profile and saves it across launches. Push token, sent flag, country
 * code, phone number and the Facebook flag live in a private SharedPreferences file. A
 * non-temporary user is also handed to MSettings, and the API key is read from the injected
 * preferences. The init block loads the saved values and runs a migration chosen by the previous
 * version code. Most setters call commit, which rewrites all five fields at once. The local avatar
 * copy is guarded by a lock on this instance.
 */
package com.allania.model

import android.content.Context
import android.content.SharedPreferences
import com.allania.application.Constants
import com.allania.application.MSettings
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.preferences.Preferences
import com.allania.preferences.PreferencesInjector
import com.allania.preferences.PreferencesInjectorImpl
import com.allania.utility.Utils
import java.io.File

class Profile(context: Context): PreferencesInjector {

    private val preferencesInjector = PreferencesInjectorImpl()

    private val mPreferences: SharedPreferences = context.getSharedPreferences(KEY_0, Context.MODE_PRIVATE)

    /**
     * A temporary user is kept only in memory; other users are also stored in
     * MSettings.instance.user.
     */
    var user: User = User("")
        set(user) {
            field = user
            if (!user.isTemporary) {
                MSettings.instance.user = user
            }
        }
        get() = field

    var inviteEvent: Event? = null

    var pushToken: String? = null
        set(pushToken) {
            field = pushToken
            // This writes only KEY_3, and it does so at once. Assigning the field in init
            // therefore writes the loaded value straight back.
            mPreferences.edit().putString(KEY_3, pushToken).apply()
        }
        get() = field

    var isPushTokenSent: Boolean = false
        private set

    var countryCode: String? = null
        private set

    var phoneNumber: String? = null
        private set

    private var facebookKnown: Boolean = false
    var isFacebookKnown: Boolean
        get() = facebookKnown
        set(facebookKnown) {
            this.facebookKnown = facebookKnown
            commit()
        }

    init {
        // The setter is used here, so a stored non-temporary user is also passed on to MSettings.
        val user = preferences.user
        if (user != null) {
            this.user = user
        }
        // The value under KEY_1 is used only by the version-183-and-below migration branch below.
        val apiKey = mPreferences.getString(KEY_1, null)
        this.pushToken = mPreferences.getString(KEY_3, null)
        this.isPushTokenSent = mPreferences.getBoolean(KEY_4, false)
        this.countryCode = mPreferences.getString(KEY_5, null)
        this.phoneNumber = mPreferences.getString(KEY_6, null)
        this.facebookKnown = mPreferences.getBoolean(KEY_7, false)
        val previousVersionCode = MSettings.getInstance(context).previousVersionCode
        // For example, a previous code of 150 copies the KEY_1 key into preferences. A code of 0
        // or 200 records the version code and copies the user's mobile into phoneNumber. A code of
        // 218 or higher does nothing.
        if (previousVersionCode < 189 && previousVersionCode != 0L) {
            //update api key
            preferences.apiKey = apiKey
        } else if (previousVersionCode < 218) {
            MSettings.getInstance(context).updatePreviousVersionCode()
            if (!this.user.isTemporary) {
                this.phoneNumber = this.user.mobile
                commit()
            }
        }
    }

    /**
     * This is true only when an API key exists but the user is still temporary.
     */
    val isUpgradeFromOldVersion: Boolean
        get() = preferences.apiKey != null && user.isTemporary

    val apiToken: String?
        get() = preferences.apiKey

    override fun equals(o: Any?): Boolean {
        return user == (o as Profile).user && super.equals(o)
    }

    fun commit() {
        // All five values are written in one batch. apply saves to disk asynchronously.
        mPreferences.edit()
                .putString(KEY_3, pushToken)
                .putBoolean(KEY_4, isPushTokenSent)
                .putString(KEY_5, countryCode)
                .putString(KEY_6, phoneNumber)
                .putBoolean(KEY_7, facebookKnown)
                .apply()
    }

    fun setPushTokenSent() {
        this.isPushTokenSent = true
        commit()
    }

    private var avatarFile: File? = null

    /**
     * A local copy, when one exists, takes precedence over the user's avatar URL or path.
     */
    val avatar: String?
        get() = if (avatarFile != null) {
            avatarFile!!.absolutePath
        } else {
            user.avatar
        }

    fun setFromRegistration(profile: RegistrationProfile) {
        countryCode = profile.countryCode
        phoneNumber = profile.fullMobileNumber
        commit()
    }

    fun clear() {
        // This empties the preferences file only; the fields in memory keep their values.
        mPreferences.edit().clear().apply()
    }

    fun copyAvatarLocal(file: File?) {
        // Files that are missing or empty are ignored. The copy itself is handed to
        // Constants.execute.
        if (file != null && file.exists() && file.length() != 0L) {
            Constants.execute(true) {
                synchronized(this@Profile) {
                // An earlier local avatar is deleted and its path reused; otherwise the copy goes
                // to avatar.jpg in the app directory.
                val fileDest: File = if (avatarFile == null) {
                    File(MSettings.instance.appDir,
                            "avatar.jpg")
                } else {
                    avatarFile!!.delete()
                    avatarFile!!
                }
                avatarFile = null
                // The result of the copy becomes the new local avatar.
                avatarFile = Utils.copyFromFileToFile(file, fileDest)
                }
            }
        }
    }

    fun deleteAvatarLocal() {
        // This takes the same lock as copyAvatarLocal, so a delete cannot interleave with a copy.
        synchronized(this) {
        if (avatarFile != null) {
            avatarFile!!.delete()
        }
        avatarFile = null
        }
    }

    fun isCurrent(id: String?): Boolean {
        // This compares against user.id, while the User overload below compares userId.
        return id != null && id == user.id
    }

    fun isCurrent(user: User?): Boolean {
        return user != null && user.userId == this.user.userId
    }

    /**
     * Preferences access is delegated to the PreferencesInjectorImpl instance.
     */
    override val preferences get() = preferencesInjector.preferences

    companion object {

        private const val KEY_0 = "profile.KEY_0" // name profile
        private const val KEY_1 = "profile.KEY_1"
        private const val KEY_2 = "profile.KEY_2"
        private const val KEY_3 = "profile.KEY_3"
        private const val KEY_4 = "profile.KEY_4"
        private const val KEY_5 = "profile.KEY_5"
        private const val KEY_6 = "profile.KEY_6"
        private const val KEY_7 = "profile.KEY_7"
        private const val KEY_8 = "profile.KEY_8"

        const val ACTION_UPDATE_PROFILE = "ACTION_UPDATE_PROFILE"
        const val ACTION_ADD_NOTIFICATION = "ACTION_ADD_NOTIFICATION"
        private const val EXTRA_ADD_NOTIFICATION = "EXTRA_ADD_NOTIFICATION"

        private var theInstance: Profile? = null

    }
}
