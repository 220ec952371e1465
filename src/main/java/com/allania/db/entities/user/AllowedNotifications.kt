/*
 * Exposes a caller-supplied list of notification keys as one boolean flag per category, where a
 * flag reads true when its key is in the list. Each setter edits that same list in place, so
 * changes show through any other reference to it. No call order is required, and setting a flag to
 * the value it already has leaves the list unchanged.
 */
package com.allania.db.entities.user

/**
 * The list is kept by reference, not copied, and must be mutable; keys outside the six categories
 * are never touched by any setter.
 */
open class AllowedNotifications(private val enabledNotifications: MutableList<String>) {
    /**
     * Matching is exact and case-sensitive, so a differently cased entry enables nothing.
     * Enabling adds the key only when it is absent, so repeated calls never duplicate it.
     * Disabling removes every copy, including duplicates already in the list.
     */
    var isAllowedEmergencyNotifications: Boolean
        get() = (enabledNotifications.contains("emergency"))
        set(allow) {
            // The else branch also runs when allow is true and the key is already present; the
            // inner check on allow makes that case a no-op.
            if (allow && !enabledNotifications.contains("emergency"))
                enabledNotifications.add("emergency")
            else
                if (!allow)
                    enabledNotifications.removeAll { e -> e == "emergency" }
        }

    /**
     * Uses the same add-if-absent and remove-all pattern as the emergency flag, keyed on
     * "training".
     */
    var isAllowedTrainingNotifications: Boolean
        get() = (enabledNotifications.contains("training"))
        set(allow) {
            if (allow && !enabledNotifications.contains("training"))
                enabledNotifications.add("training")
            else
                if (!allow)
                    enabledNotifications.removeAll { e -> e == "training" }
        }

    var isAllowedAlertNotifications: Boolean
        get() = (enabledNotifications.contains("alert"))
        set(allow) {
            if (allow && !enabledNotifications.contains("alert"))
                enabledNotifications.add("alert")
            else
                if (!allow)
                    enabledNotifications.removeAll { e -> e == "alert" }
        }

    var isAllowedSocialNotifications: Boolean
        get() = (enabledNotifications.contains("social"))
        set(allow) {
            if (allow && !enabledNotifications.contains("social"))
                enabledNotifications.add("social")
            else
                if (!allow)
                    enabledNotifications.removeAll { e -> e == "social" }
        }

    var isAllowedAssistanceNotifications: Boolean
        get() = (enabledNotifications.contains("assistance"))
        set(allow) {
            if (allow && !enabledNotifications.contains("assistance"))
                enabledNotifications.add("assistance")
            else
                if (!allow)
                    enabledNotifications.removeAll { e -> e == "assistance" }
        }

    var isAllowedSecurityNotifications: Boolean
        get() = (enabledNotifications.contains("security"))
        set(allow) {
            if (allow && !enabledNotifications.contains("security"))
                enabledNotifications.add("security")
            else
                if (!allow)
                    enabledNotifications.removeAll { e -> e == "security" }
        }
}
