/*
 * Pairs a changed preference key with the Preferences that hold it.
 */
package com.allania.preferences

data class PrefsChange(val prefName: String, val preferences: Preferences)
