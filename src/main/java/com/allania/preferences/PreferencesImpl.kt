/*
 * Stores each setting in the private SharedPreferences file "prefs" and announces every write as a
 * PrefsChange. Getters read straight from SharedPreferences with a fallback default of null,
 * false, 0 or the epoch. Every setter goes through one shared editor, calls apply, then emits the
 * key it wrote. Each emission is launched as a coroutine on MainScope, so it may reach collectors
 * after the setter has returned. The flow has no replay, so a collector that subscribes later
 * never sees earlier changes.
 */
package com.allania.preferences

import android.content.Context
import android.content.SharedPreferences
import com.allania.db.entities.user.User
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PreferencesImpl(val app: Context) : Preferences {
    private val scope = MainScope()
    private val sharedPrefs: SharedPreferences by lazy { app.getSharedPreferences("prefs", Context.MODE_PRIVATE) }
    /**
     * All setters reuse this one editor. apply updates the in-memory values at once and writes
     * them to disk in the background.
     */
    private val editor: SharedPreferences.Editor by lazy { sharedPrefs.edit() }

    private val _prefsChange = MutableSharedFlow<PrefsChange>()
    override val preferencesChange: SharedFlow<PrefsChange> get() = _prefsChange.asSharedFlow()
    private fun emitChange(prefName: String) {
        // The event carries this instance, so collectors can read the new value back through it.
        scope.launch { _prefsChange.emit(PrefsChange(prefName, this@PreferencesImpl)) }
    }

    override var apiKey: String?
        get() = sharedPrefs.getString("apiToken", null)
        set(apiKey) {
            editor.putString("apiToken", apiKey)
            editor.apply()
            emitChange("apiToken")
        }
    override var user: User?
        get() {
            val json = sharedPrefs.getString("User", null)
            return if (json == null) null else User.fromJson(json)
        }
        set(value) {
            // Putting a null string removes the key, so after user is set to null the getter
            // returns null again.
            editor.putString("User", if (value == null) null else User.toJson(value))
            editor.apply()
            emitChange("User")
        }
    override var loggedInUserId: String?
        get() = sharedPrefs.getString("loggedInUserId", null)
        set(loggedInUserId) {
            editor.putString("loggedInUserId", loggedInUserId)
            editor.apply()
            emitChange("loggedInUserId")
        }
    override var profileSelectedAccountId: String?
        get() = sharedPrefs.getString("profileSelectedAccountId", null)
        set(profileSelectedAccountId) {
            editor.putString("profileSelectedAccountId", profileSelectedAccountId)
            editor.apply()
            emitChange("profileSelectedAccountId")
        }
    override var seenOnboarding: Boolean
        get() { return sharedPrefs.getBoolean("seenOnboarding", false) }
        set(seenOnboarding) {
            editor.putBoolean("seenOnboarding", seenOnboarding)
            editor.apply()
            emitChange("seenOnboarding")
        }
    override var feedsUnread: Int
        get() { return sharedPrefs.getInt("feedsUnread", 0) }
        set(feedsUnread) {
            editor.putInt("feedsUnread", feedsUnread)
            editor.apply()
            emitChange("feedsUnread")
        }
    override var lastContactsUpload : Date
        get() {
            val date = Date()
            // A missing key reads as 0, so an upload that was never recorded comes back as a Date
            // at the epoch.
            date.time = sharedPrefs.getLong("lastContactsUpload", 0)
            return date
        }
        set(lastContactsUpload) {
            editor.putLong("lastContactsUpload", lastContactsUpload.time)
            editor.apply()
            emitChange("lastContactsUpload")
        }
}
