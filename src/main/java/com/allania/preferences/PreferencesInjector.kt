/*
 * Exposes Preferences; Hilt resolves it as an entry point.
 */
package com.allania.preferences

interface PreferencesInjector {
    val preferences : Preferences
}
