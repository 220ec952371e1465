/*
 * Declares the app's persisted settings as read-write properties, plus a shared flow that
 * announces which setting changed.
 */
package com.allania.preferences

import com.allania.db.entities.user.User
import java.util.Date
import kotlinx.coroutines.flow.SharedFlow

interface Preferences {
    val preferencesChange: SharedFlow<PrefsChange>
    var apiKey: String?
    var user: User?
    var loggedInUserId: String?
    var profileSelectedAccountId: String?
    var seenOnboarding: Boolean
    var feedsUnread: Int
    var lastContactsUpload: Date
}
