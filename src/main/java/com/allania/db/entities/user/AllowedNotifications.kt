package com.allania.db.entities.user

/**
 * Wraps the caller's list without copying it, so every setter changes that same list in place.
 */
class AllowedNotifications(private val enabledNotifications: MutableList<String>) {
    /**
     * Matching is exact and case-sensitive, so a differently cased entry enables nothing.
     */
    fun isAllowedEmergencyNotifications(): Boolean {
        return (enabledNotifications.contains("emergency"))
    }

    fun isAllowedTrainingNotifications(): Boolean {
        return (enabledNotifications.contains("training"))
    }

    fun isAllowedAlertNotifications(): Boolean {
        return (enabledNotifications.contains("alert"))
    }

    fun isAllowedSocialNotifications(): Boolean {
        return (enabledNotifications.contains("social"))
    }

    fun isAllowedAssistanceNotifications(): Boolean {
        return (enabledNotifications.contains("assistance"))
    }

    fun isAllowedSecurityNotifications(): Boolean {
        return (enabledNotifications.contains("security"))
    }

    /**
     * Enabling adds the key only when it is absent, so repeated calls never duplicate it.
     * Disabling removes every copy, including duplicates already in the list.
     */
    fun setAllowedEmergencyNotifications(allow: Boolean) {
        if (allow && !enabledNotifications.contains("emergency"))
            enabledNotifications.add("emergency")
        else
            if (!allow)
                enabledNotifications.removeAll { e -> e == "emergency" }
    }

    fun setAllowedTrainingNotifications(allow: Boolean) {
        if (allow && !enabledNotifications.contains("training"))
            enabledNotifications.add("training")
        else
            if (!allow)
                enabledNotifications.removeAll { e -> e == "training" }
    }

    fun setAllowedAlertNotifications(allow: Boolean) {
        if (allow && !enabledNotifications.contains("alert"))
            enabledNotifications.add("alert")
        else
            if (!allow)
                enabledNotifications.removeAll { e -> e == "alert" }
    }

    fun setAllowedSocialNotifications(allow: Boolean) {
        if (allow && !enabledNotifications.contains("social"))
            enabledNotifications.add("social")
        else
            if (!allow)
                enabledNotifications.removeAll { e -> e == "social" }
    }

    fun setAllowedAssistanceNotifications(allow: Boolean) {
        if (allow && !enabledNotifications.contains("assistance"))
            enabledNotifications.add("assistance")
        else
            if (!allow)
                enabledNotifications.removeAll { e -> e == "assistance" }
    }

    fun setAllowedSecurityNotifications(allow: Boolean) {
        if (allow && !enabledNotifications.contains("security"))
            enabledNotifications.add("security")
        else
            if (!allow)
                enabledNotifications.removeAll { e -> e == "security" }
    }

}
