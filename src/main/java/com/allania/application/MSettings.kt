/*
 * Keeps app settings in memory and mirrors each change to the default SharedPreferences through
 * one shared Editor, so every setter updates its backing field and then calls apply(). A single
 * instance is made lazily by the companion, and its init block fills every field through
 * loadSettings. clearAppInfo and clear wipe the stored values and rebuild state from defaults. The
 * 911 country table is parsed once from a raw JSON resource by setCountries911 under LOCK, and the
 * findCountry911 lookups depend on it having been loaded.
 */
package com.allania.application

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.preference.PreferenceManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.allania.R
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.user.User
import com.allania.db_old.DbHelper
import com.allania.domain.Country911
import com.allania.domain.geo.GeoCountries
import com.allania.enums.AbleLanguage
import com.allania.enums.MapType
import com.allania.hilt.ProfileInjectorImpl
import com.allania.preferences.PreferencesInjector
import com.allania.preferences.PreferencesInjectorImpl
import com.allania.service.WebSocketService
import com.allania.utility.Utils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

/**
 * Application settings kept in the default SharedPreferences, with singleton access through the companion.
 */
class MSettings private constructor(context: Context) : PreferencesInjector by PreferencesInjectorImpl() {
    /**
     * The application context is kept instead of the passed one, so the long-lived singleton holds
     * no reference to whatever Activity or Service created it.
     */
    private val mContext: Context = context.applicationContext
    /**
     * One Editor is shared by every setter. Each setter queues its change and calls apply(), which
     * also commits anything else still pending on this editor.
     */
    private val mEditor: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit()
    /**
     * Resolved once at construction. clearAppDir empties this directory but keeps the directory
     * itself.
     */
    val appDir: File = getAppDirFromContext(mContext)
    /**
     * Built once and reused by the currentEmergency setter each time it broadcasts.
     */
    private val mIntentUpdateLocation = Intent("com.allania.application.ACTION_UPDATE_LOCATION_SERVICE")
    /**
     * Stays null until setCountries911 parses the raw resource. countries911 reads it under LOCK,
     * but the find methods read it directly.
     */
    private var mCountries911: Array<Country911?>? = null

    @get:Deprecated("")
    var user: User? = null
        set(user) {
            // Setting null only clears the in-memory field; the stored user in preferences is left
            // as it is.
            field = user
            if (user != null) {
                preferences.user = user
            }
        }
    var isPushTokenSetted: Boolean = false
    var isToNotify: Boolean = false
    @Deprecated("")
    var tempApiKey: String? = null
    @Deprecated("")
    var tempSmsCode: String? = null
    var isGpsDisabledDialogShow: Boolean = false
    var defaultCountries: GeoCountries? = null
    var isCurrentEmergencyAfterSplash: Boolean = false
    var isAfterSplash: Boolean = false
    var endAddress: String? = null
    var error: String? = null
    var countryCode: String? = null

    private var mPreviousLocation: String? = null
    val previousLocation: String?
        get() = mPreviousLocation

    /**
     * Updates the cached value and persists it under KEY_2, which loadSettings reads back on the
     * next start.
     */
    fun setPreviousLocation(locationString: String) {
        mPreviousLocation = locationString
        mEditor.putString(KEY_2, locationString).apply()
    }

    var previousVersionCode: Long = 0
        private set

    private var mRequesterAudioAutoPlaying: Boolean = false
    var isRequesterAudioAutoPlaying: Boolean
        get() = mRequesterAudioAutoPlaying
        set(isRequesterAudioAutoPlaying) {
            mRequesterAudioAutoPlaying = isRequesterAudioAutoPlaying
            mEditor.putBoolean(KEY_REQUESTER_AUDIO_AUTO_PLAYING, isRequesterAudioAutoPlaying).apply()
        }

    private var mResponderAudioAutoPlaying: Boolean = false
    var isResponderAudioAutoPlaying: Boolean
        get() = mResponderAudioAutoPlaying
        set(isResponderAudioAutoPlaying) {
            mResponderAudioAutoPlaying = isResponderAudioAutoPlaying
            mEditor.putBoolean(KEY_RESPONDER_AUDIO_AUTO_PLAYING, isResponderAudioAutoPlaying).apply()
        }

    val apiKey: String?
        get() = preferences.apiKey

    private var mNewUser: Boolean = false
    var isNewUser: Boolean
        get() = mNewUser
        set(value) {
            mNewUser = value
            mEditor.putBoolean(KEY_NEW_USER, value).apply()
        }

    private var mPendingUser: Boolean = false
    var isPendingUser: Boolean
        get() = mPendingUser
        set(value) {
            mPendingUser = value
            mEditor.putBoolean(KEY_PENDING_USER, value).apply()
        }

    /**
     * Synchronizes on the same LOCK as setCountries911, so a reader never sees the array while it
     * is half filled.
     */
    val countries911: Array<Country911?>?
        get() = synchronized(LOCK) { mCountries911 }

    private var mLanguage: AbleLanguage? = null
    @get:Deprecated("")
    var language: AbleLanguage?
        get() = mLanguage
        set(value) {
            mLanguage = value
            // The enum ordinal is stored, so reordering AbleLanguage changes which language an
            // existing saved value maps to.
            mEditor.putInt(KEY_LANGUAGE, value!!.ordinal).apply()
        }

    var currentEmergency: EmergencyEvent? = null
        set(currentEmergency) {
            // The comparison uses the old field value because the assignment comes after it. The
            // broadcast is sent only when Utils.equals reports that the old and new emergency
            // differ, so setting the same one again sends nothing.
            if (!Utils.equals(this.currentEmergency, currentEmergency)) {
                mContext.sendBroadcast(mIntentUpdateLocation)
            }
            field = currentEmergency
        }

    private var mPushToken: String? = null
    var pushToken: String?
        get() = mPushToken
        set(newToken) {
            mPushToken = newToken
            mEditor.putString(KEY_PUSH_TOKEN, newToken).apply()
        }

    private var mShowFirstEmergencyDialog: Boolean = false
    var isShowFirstEmergencyDialog: Boolean
        get() = mShowFirstEmergencyDialog
        set(isShowFirstEmergencyDialog) {
            mShowFirstEmergencyDialog = isShowFirstEmergencyDialog
            mEditor.putBoolean(KEY_SHOW_FIRST_EMERGENCY_DIALOG, isShowFirstEmergencyDialog).apply()
        }

    private var mShowTrainingEmergencyDialog: Boolean = false
    var isShowTrainingEmergencyDialog: Boolean
        get() = mShowTrainingEmergencyDialog
        set(isShowTrainingEmergencyDialog) {
            mShowTrainingEmergencyDialog = isShowTrainingEmergencyDialog
            mEditor.putBoolean(KEY_SHOW_TRAINING_EMERGENCY_DIALOG, isShowTrainingEmergencyDialog).apply()
        }

    private var mShowTermsDialog: Boolean = false
    var isShowTermsDialog: Boolean
        get() = mShowTermsDialog
        set(isShowTermsDialog) {
            mShowTermsDialog = isShowTermsDialog
            mEditor.putBoolean(KEY_DIALOG_TERM, isShowTermsDialog).apply()
        }

    private var mDefaultCallAllMusketeers: Boolean = false
    var isDefaultCallAllMusketeers: Boolean
        get() = mDefaultCallAllMusketeers
        set(isDefaultCallAllMusketeers) {
            mDefaultCallAllMusketeers = isDefaultCallAllMusketeers
            mEditor.putBoolean(KEY_DEFAULT_CALL_ALL_MUSKETEERS, isDefaultCallAllMusketeers).apply()
        }

    private var mContactsWereUploaded: Boolean = false
    @get:Deprecated("")
    var isContactsWereUploaded: Boolean
        get() = mContactsWereUploaded
        set(isContactsWereUploaded) {
            mContactsWereUploaded = isContactsWereUploaded
            mEditor.putBoolean(KEY_CONTACTS_WERE_UPLOADED, isContactsWereUploaded).apply()
        }

    private var mIsNotRegistration: Boolean = false
    var isNotRegistration: Boolean
        get() = mIsNotRegistration
        set(isNotRegistration) {
            mIsNotRegistration = isNotRegistration
            mEditor.putBoolean(KEY_IS_NOT_REGISTRATION, isNotRegistration).apply()
        }

    private var mCreateSetBlocking: Boolean = false
    var isCreateSetBlocking: Boolean
        get() = mCreateSetBlocking
        set(isCreateSetBlocking) {
            mCreateSetBlocking = isCreateSetBlocking
            mEditor
                    .putBoolean(KEY_CREATE_SET_BLOCKING, isCreateSetBlocking)
                    .apply()
        }

    private var mActivitiesCount: Int? = null
    var activitiesCount: Int?
        get() = mActivitiesCount
        set(activitiesCount) {
            // Null removes the key rather than storing a value. After a reload, loadSettings still
            // reads the missing key back as 0, not null.
            mActivitiesCount = activitiesCount
            if (activitiesCount == null) {
                mEditor.remove(KEY_ACTIVITIES_COUNT)
            } else {
                mEditor.putInt(KEY_ACTIVITIES_COUNT, activitiesCount)
            }
            mEditor.apply()
        }
    private var mMapType: MapType? = null
    var mapType: MapType
        get() = mMapType!!
        set(mapType) {
            mMapType = mapType
            mEditor.putInt(KEY_MAP_TYPE, mapType.ordinal).apply()
        }
    private var mTestingMode: Boolean = false
    var isTestingMode: Boolean
        get() = mTestingMode
        set(testingMode) {
            mTestingMode = testingMode
            mEditor.putBoolean(KEY_TESTING_MODE, testingMode).apply()
        }
    private var mLatestRadiusAmount: Int = 0
    var latestRadiusAmount: Int
        get() = mLatestRadiusAmount
        set(latestRadiusAmount) {
            mLatestRadiusAmount = latestRadiusAmount
            mEditor.putInt(KEY_LATEST_RADIUS_AMOUNT, latestRadiusAmount).apply()
        }

    private var mMetricUnitSystem: Boolean = false
    var isMetricUnitSystem: Boolean
        get() = mMetricUnitSystem
        set(isMetricUnitSystem) {
            mMetricUnitSystem = isMetricUnitSystem
            mEditor.putBoolean(KEY_0, isMetricUnitSystem).apply()
        }
    private var mApplicationLanguage: String? = null
    var applicationLanguage: String?
        get() = mApplicationLanguage
        set(lang) {
            mApplicationLanguage = lang
            mEditor.putString(KEY_1, lang).apply()
        }

    var missedLocations: MutableSet<String>? = null
        private set
    private var mDownloadsPath: String? = null
    var downloadsPath: String?
        get() = mDownloadsPath
        set(downloadsPath) {
            mDownloadsPath = downloadsPath
            mEditor.putString(KEY_4, downloadsPath).apply()
        }
    private var mDoNotAskMeAgainAboutLocationA: Boolean? = null
    var doNotAskMeAgainAboutLocationA: Boolean?
        get() = mDoNotAskMeAgainAboutLocationA
        set(doNotAskMeAgainAboutLocationA) {
            mDoNotAskMeAgainAboutLocationA = doNotAskMeAgainAboutLocationA
            // This is a three-state value: null removes KEY_6, so loadSettings, which checks
            // contains(KEY_6), restores null rather than false.
            if (doNotAskMeAgainAboutLocationA == null) {
                mEditor.remove(KEY_6).apply()
            } else {
                mEditor.putBoolean(KEY_6, doNotAskMeAgainAboutLocationA).apply()
            }
        }
    private var mDoNotAskMeAgainAboutLocationD: Boolean? = null
    var doNotAskMeAgainAboutLocationD: Boolean?
        get() = mDoNotAskMeAgainAboutLocationD
        set(doNotAskMeAgainAboutLocationD) {
            mDoNotAskMeAgainAboutLocationD = doNotAskMeAgainAboutLocationD
            // Same three-state handling as the A variant, but stored under KEY_7.
            if (doNotAskMeAgainAboutLocationD == null) {
                mEditor.remove(KEY_7).apply()
            } else {
                mEditor.putBoolean(KEY_7, doNotAskMeAgainAboutLocationD).apply()
            }
        }
    private var mBrandingImage: String? = null
    var brandingImage: String?
        get() = mBrandingImage
        set(brandingImage) {
            mBrandingImage = brandingImage
            mEditor.putString(KEY_BRANDING_IMAGE, brandingImage).apply()
        }
    private var mHasCertificate: Boolean? = null
    var hasCertificate: Boolean?
        get() = mHasCertificate
        set(hasCert) {
            mHasCertificate = hasCert
            mEditor.putBoolean(KEY_HAS_CERTIFICATE, hasCert!!).apply()
        }

    fun clear() {
        // The clear is applied to the shared preferences, so the new instance built next loads
        // defaults from the now-empty store. Any caller still holding the old object keeps its
        // stale values.
        mEditor.clear().apply()
        sInstance = MSettings(mContext)
        // The parsed country table is copied over so the new instance does not have to parse the
        // raw resource again.
        sInstance!!.mCountries911 = mCountries911
    }

    private fun getAppDirFromContext(context: Context): File {
        var file: File? = null
        try {
            // getExternalFilesDir returns null when shared storage is unavailable. The catch
            // covers an ArrayIndexOutOfBoundsException that this call can throw.
            file = context.getExternalFilesDir(null)
        } catch (e: ArrayIndexOutOfBoundsException) {
            // falls back to the internal files directory below
        }

        // Falls back to the internal files directory if the external one is null or does not exist
        // on disk, so the result is never null.
        if (file == null || !file.exists()) {
            file = context.filesDir
        }
        return file
    }

    private fun loadSettings(preferencesOld: SharedPreferences) {
        // Goes through the user setter, which writes the loaded user straight back to preferences
        // when it is non-null.
        user = preferences.user
        // Each default below is what a fresh install or a cleared store gets. For example, a new
        // user is assumed, requester audio autoplay is on, and the radius is -1.
        mNewUser = preferencesOld.getBoolean(KEY_NEW_USER, true)
        mPendingUser = preferencesOld.getBoolean(KEY_PENDING_USER, false)
        // Indexes values() by the stored ordinal, so an out-of-range stored int throws here during
        // construction.
        mLanguage = AbleLanguage.values()[preferencesOld.getInt(KEY_LANGUAGE, AbleLanguage.SYSTEM.ordinal)]
        mPushToken = preferencesOld.getString(KEY_PUSH_TOKEN, null)
        mRequesterAudioAutoPlaying = preferencesOld.getBoolean(KEY_REQUESTER_AUDIO_AUTO_PLAYING, true)
        mResponderAudioAutoPlaying = preferencesOld.getBoolean(KEY_RESPONDER_AUDIO_AUTO_PLAYING, false)
        // isToNotify is not persisted and is set to true again on every load.
        isToNotify = true
        mShowFirstEmergencyDialog = preferencesOld.getBoolean(KEY_SHOW_FIRST_EMERGENCY_DIALOG, false)
        mShowTrainingEmergencyDialog = preferencesOld.getBoolean(KEY_SHOW_TRAINING_EMERGENCY_DIALOG, false)
        mShowTermsDialog = preferencesOld.getBoolean(KEY_DIALOG_TERM, false)
        mDefaultCallAllMusketeers = preferencesOld.getBoolean(KEY_DEFAULT_CALL_ALL_MUSKETEERS, true)
        mContactsWereUploaded = preferencesOld.getBoolean(KEY_CONTACTS_WERE_UPLOADED, false)
        mIsNotRegistration = preferencesOld.getBoolean(KEY_IS_NOT_REGISTRATION, false)
        mCreateSetBlocking = preferencesOld.getBoolean(KEY_CREATE_SET_BLOCKING, true)
        // Missing key gives 0, so activitiesCount is non-null after any load even though its
        // setter accepts null.
        mActivitiesCount = preferencesOld.getInt(KEY_ACTIVITIES_COUNT, 0)
        mMapType = MapType.values()[preferencesOld.getInt(KEY_MAP_TYPE, MapType.BASIC.ordinal)]
        mTestingMode = preferencesOld.getBoolean(KEY_TESTING_MODE, false)
        mLatestRadiusAmount = preferencesOld.getInt(KEY_LATEST_RADIUS_AMOUNT, -1)
        // The connection URLs live in the global Constants rather than in this object, and every
        // load overwrites them from the stored values or the built-in defaults.
        Constants.URL_SERVER = preferencesOld.getString(KEY_URL_SERVER, "https://api.service.example")
        Constants.URL_SOCKET = preferencesOld.getString(KEY_URL_SOCKET, "wss://ws.service.example:443")
        Constants.URL_PLACES = preferencesOld.getString(KEY_URL_PLACES, "https://maps.googleapis.com")
        mMetricUnitSystem = preferencesOld.getBoolean(KEY_0, true)
        mApplicationLanguage = preferencesOld.getString(KEY_1, Locale.getDefault().language)
        mPreviousLocation = preferencesOld.getString(KEY_2, null)
        // The returned set is copied into a new HashSet, because SharedPreferences does not allow
        // the set returned by getStringSet to be modified, and addMissedLocation changes this one
        // in place.
        val missedLocations = preferencesOld.getStringSet(KEY_3, HashSet())
        this.missedLocations = if (missedLocations != null) HashSet(missedLocations) else null
        mDownloadsPath = preferencesOld.getString(KEY_4, null)
        previousVersionCode = preferencesOld.getLong(KEY_5, 0)
        // contains() is checked first so that an absent key becomes null instead of getBoolean's
        // default false.
        mDoNotAskMeAgainAboutLocationA = if (preferencesOld.contains(KEY_6)) preferencesOld.getBoolean(KEY_6, false) else null
        mDoNotAskMeAgainAboutLocationD = if (preferencesOld.contains(KEY_7)) preferencesOld.getBoolean(KEY_7, false) else null
        mBrandingImage = preferencesOld.getString(KEY_BRANDING_IMAGE, null)
        // Absent key yields false, so hasCertificate is never null after loading.
        mHasCertificate = preferencesOld.getBoolean(KEY_HAS_CERTIFICATE, false)
    }

    fun clearAppInfo(preferences: SharedPreferences?) {
        // Testing mode and the URLs are read before the clear below so that they survive it.
        // Everything else is reset to its default.
        val preferencesOld = preferences ?: PreferenceManager.getDefaultSharedPreferences(mContext)
        mTestingMode = preferencesOld.getBoolean(KEY_TESTING_MODE, false)
        Constants.URL_SERVER = preferencesOld.getString(KEY_URL_SERVER, "https://api.service.example")
        Constants.URL_SOCKET = preferencesOld.getString(KEY_URL_SOCKET, "wss://ws.service.example:443")
        Constants.URL_PLACES = preferencesOld.getString(KEY_URL_PLACES, "https://maps.googleapis.com")
        // Everything stored is removed here, including the keys just read above. Only the values
        // rewritten after this line survive.
        mEditor.clear()
                .apply()
        // The API key and user live in the injected preferences, so they are reset separately from
        // this editor's clear.
        this.preferences.apiKey = null
        this.preferences.user = null
        ProfileInjectorImpl().getProfile().user = User("")
        // The assignment is to itself, but it goes through the setter, so the testing flag read
        // before the clear is written back to the store.
        isTestingMode = isTestingMode
        // Re-stores the preserved server and socket URLs, and the next line re-stores the places
        // URL. This lets loadSettings below read them back rather than fall to the defaults.
        setUrlServerAndSocket(Constants.URL_SERVER, Constants.URL_SOCKET)
        mEditor.putString(KEY_URL_PLACES, Constants.URL_PLACES).apply()
        // Local database tables are dropped and recreated, the socket service is stopped, and the
        // files in appDir are deleted, so no data from the old account remains.
        DbHelper.getInstance(mContext).dropAndCreateTables(null)

        WebSocketService.stopService(mContext)
        clearAppDir()

        // Rebuilds every in-memory field. When no preferences were passed in, this reads the
        // just-cleared default store, so most fields get their defaults and only testing mode and
        // the URLs keep their earlier values.
        loadSettings(preferencesOld)
    }

    private fun clearAppDir() {
        val dir = appDir ?: return
        val fileList = dir.listFiles()
        // Each entry in the app directory is removed, while the directory itself is kept for later
        // use.
        for (eachFile in fileList!!) {
            cleanDirectoryRecursion(eachFile)
        }
    }

    private fun cleanDirectoryRecursion(file: File) {
        // listFiles() returns null for a plain file, so a null result means the entry can be
        // deleted directly.
        if (file.listFiles() == null) {
            file.delete()
            return
        }
        // Children are deleted first, depth first, because File.delete() fails on a directory that
        // still has entries. The directory is then removed on the last line.
        for (child in file.listFiles()!!) {
            if (child.isDirectory)
                cleanDirectoryRecursion(child)
            else
                child.delete()
        }
        file.delete()
    }

    fun findCountry911ByPhoneCode(countryPhoneCode: String?): Country911? {
        if (countryPhoneCode != null) {
            // The code is normalised before matching, for example "+44 " becomes "44". The trim
            // drops every character up to and including the space, so control characters go as
            // well.
            val phone = countryPhoneCode.replace("+", "").trim { it <= ' ' }
            // Requires setCountries911 to have run first; if the table is still null, the !!
            // throws.
            for (countryRecord in mCountries911!!) {
                if (phone == countryRecord!!.code) {
                    return countryRecord
                }
            }
        }
        // A null code and a code that matches no record both end here.
        return Country911.UNKNOWN_COUNTRY
    }

    /**
     * Finds a Country911 item for the specific country letter2 code.
     *
     * @param countryCode ISO '3166' code of a country as String (e.g. 'AD')
     * @return Country911 item if found; Country911.UNKNOWN_COUNTRY otherwise
     */
    fun findCountry911(countryCode: String?): Country911? {
        if (countryCode != null) {
            for (countryRecord in mCountries911!!) {
                // Matches ignoring case, so "ad" finds the record whose letter2 is "AD". The table
                // must already be loaded.
                if (countryCode.equals(countryRecord!!.letter2, true)) {
                    return countryRecord
                }
            }
        }
        return Country911.UNKNOWN_COUNTRY
    }

    fun findCountry911(address: Address): Country911 {
        // Unlike the two overloads above, this one checks for an unloaded table and returns the
        // unknown country instead of throwing.
        if (mCountries911 == null) {
            return Country911.UNKNOWN_COUNTRY
        }

        if (address.countryCode != null) {
            for (countryRecord in mCountries911!!) {
                // Matches case-sensitively against letter2, unlike findCountry911(String). The
                // phone-prefix fallback below runs only when the address has no country code or it
                // matches no record.
                if (address.countryCode == countryRecord!!.letter2) {
                    return countryRecord
                }
            }
        }

        val mobileNumber = user!!.mobile
        // Tries the characters from index 1 as a one-, two- and then three-digit country code,
        // e.g. "+972501234567" gives "9", "97" and "972". A number too short for the prefix being
        // tried throws, and user must be non-null here.
        for (prefixEnd in 2..4) {
            // A null mobile gives a null prefix, and that matches only a record whose code is also
            // null.
            val numberPrefix = if (mobileNumber != null) mobileNumber.substring(1, prefixEnd) else null

            for (countryRecord in mCountries911!!) {
                if (numberPrefix == countryRecord!!.code) {
                    return countryRecord
                }
            }
        }
        return Country911.UNKNOWN_COUNTRY
    }

    fun setCountries911() {
        synchronized(LOCK) {
            // Loading happens at most once per instance. Later calls, and calls on the instance
            // rebuilt by clear(), which copies the table over, skip the parse.
            if (mCountries911 == null) {
                var inputStream: InputStream? = null
                val arrayJson: JsonElement?
                try {
                    inputStream = mContext.resources.openRawResource(R.raw.countries911)
                    // Parse errors are not caught, so they propagate to the caller after the
                    // finally block closes the stream.
                    arrayJson = JsonParser().parse(InputStreamReader(inputStream))
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        // A failure to close is only logged, so it cannot hide the result of the
                        // parse.
                        Utils.toLog(e)
                    }

                }
                // If the resource is not a JSON array, mCountries911 stays null and a later call
                // tries the parse again.
                if (arrayJson != null && arrayJson.isJsonArray) {
                    val asJsonArray = arrayJson.asJsonArray
                    mCountries911 = arrayOfNulls(asJsonArray.size())
                    for (i in 0 until (asJsonArray.size())) {
                        val element = asJsonArray.get(i)
                        // Each array element becomes one Country911 at the same index, so the
                        // table keeps the order of the resource file.
                        mCountries911!![i] = Country911(element)
                    }
                }
            }
        }

    }

    fun currentUserIsEventRequester(): Boolean {
        // Returns false when no emergency is set. Otherwise user must be non-null, or the !!
        // throws.
        return currentEmergency != null && currentEmergency!!.requesterId == this.user!!.userId
    }

    fun updatePreviousVersionCode() {
        // Stores the fixed value 218 both in memory and under KEY_5, which loadSettings reads back
        // into previousVersionCode.
        previousVersionCode = 218L
        mEditor.putLong(KEY_5, previousVersionCode).apply()
    }

    fun addMissedLocation(missedLocation: String) {
        // add() returns false for a duplicate, so adding a location that is already present does
        // not write to the store.
        if (missedLocations!!.add(missedLocation)) {
            mEditor.putStringSet(KEY_3, missedLocations).apply()
        }
    }

    fun clearMissedLocations() {
        // Empties the in-memory set and removes the key. After a reload, loadSettings then gives
        // an empty set.
        missedLocations!!.clear()
        mEditor.remove(KEY_3).apply()
    }

    private fun setUrlServerAndSocket(urlServer: String, urlSocket: String) {
        // Both URLs are written through the shared editor. clearAppInfo calls this after its clear
        // so that the URLs survive.
        mEditor.putString(KEY_URL_SERVER, urlServer)
                .apply()
        mEditor.putString(KEY_URL_SOCKET, urlSocket)
                .apply()
    }

    companion object {
        /**
         * Created by init and replaced by clear(), so a caller that cached the old instance keeps
         * a separate object.
         */
        private var sInstance: MSettings? = null
        private val LOCK = Any()
        private val CLASS_TAG = MSettings::class.java.name
        /**
         * Most keys are prefixed with the class name. The audio keys and the settings.KEY_n keys
         * are not, so they must not be renamed without migrating data already stored under them.
         */
        private val KEY_CURRENT_USER = CLASS_TAG + "KEY_CURRENT_USER"
        private val KEY_NEW_USER = CLASS_TAG + "KEY_NEW_USER"
        private val KEY_PENDING_USER = CLASS_TAG + "KEY_PENDING_USER"
        private val KEY_LANGUAGE = CLASS_TAG + "KEY_LANGUAGE"
        private val KEY_PUSH_TOKEN = CLASS_TAG + "KEY_PUSH_TOKEN"
        private val KEY_REQUESTER_AUDIO_AUTO_PLAYING = "requesterAudioAutoPlaying"
        private val KEY_RESPONDER_AUDIO_AUTO_PLAYING = "responderAudioAutoPlaying"
        private val KEY_SHOW_FIRST_EMERGENCY_DIALOG = CLASS_TAG + "KEY_SHOW_FIRST_EMERGENCY_DIALOG"
        private val KEY_SHOW_TRAINING_EMERGENCY_DIALOG = CLASS_TAG + "KEY_SHOW_TRAINING_EMERGENCY_DIALOG"
        private val KEY_DIALOG_TERM = CLASS_TAG + "KEY_DIALOG_TERM"
        private val KEY_DEFAULT_CALL_ALL_MUSKETEERS = CLASS_TAG + "KEY_DEFAULT_CALL_ALL_MUSKETEERS"
        private val KEY_CONTACTS_WERE_UPLOADED = CLASS_TAG + "KEY_CONTACTS_WERE_UPLOADED"
        private val KEY_IS_NOT_REGISTRATION = CLASS_TAG + "KEY_IS_NOT_REGISTRATION"
        private val KEY_CREATE_SET_BLOCKING = CLASS_TAG + "KEY_CREATE_SET_BLOCKING"
        private val KEY_ACTIVITIES_COUNT = CLASS_TAG + "KEY_ACTIVITIES_COUNT"
        private val KEY_MAP_TYPE = CLASS_TAG + "KEY_MAP_TYPE"
        private val KEY_TESTING_MODE = CLASS_TAG + "KEY_TESTING_MODE"
        private val KEY_URL_SERVER = CLASS_TAG + "KEY_URL_SERVER"
        private val KEY_URL_SOCKET = CLASS_TAG + "KEY_URL_SOCKET"
        private val KEY_URL_PLACES = CLASS_TAG + "KEY_URL_PLACES"
        private val KEY_LATEST_RADIUS_AMOUNT = CLASS_TAG + "KEY_LATEST_RADIUS_AMOUNT"
        private val KEY_0 = "settings.KEY_0"
        private val KEY_1 = "settings.KEY_1"
        private val KEY_2 = "settings.KEY_2"
        private val KEY_3 = "settings.KEY_3"
        private val KEY_4 = "settings.KEY_4"
        private val KEY_5 = "settings.KEY_5"
        private val KEY_6 = "settings.KEY_6"
        private val KEY_7 = "settings.KEY_7"
        private val KEY_BRANDING_IMAGE = "KEY_BRANDING_IMAGE"
        private val KEY_HAS_CERTIFICATE = "KEY_HAS_CERTIFICATE"

        /*=============================================================================================*/
        fun init(context: Context) {
            // Creates the instance only once. Later calls ignore the passed context, because the
            // first instance keeps its own application context.
            if (sInstance == null) {
                sInstance = MSettings(context)
            }
        }

        @JvmStatic
        val instance: MSettings
            get() {
                // Uses the Application from MContext.getApp(), so this accessor can be called
                // without a Context at hand.
                return getInstance(MContext.getApp())
            }

        fun getInstance(context: Context): MSettings {
            // The instance is created on first access, so init does not have to be called
            // explicitly first.
            MSettings.init(context)
            return sInstance!!
        }
    }

    init {
        // Declared last so that it runs after every property initializer above. If it ran earlier,
        // initializers such as mNewUser = false would overwrite the loaded values, and mEditor
        // would not exist yet.
        loadSettings(PreferenceManager.getDefaultSharedPreferences(mContext))
    }
}
