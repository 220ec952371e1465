/*
 * Fetches Preferences from Hilt's application entry point anew on every property read.
 */
package com.allania.preferences

import com.allania.facade.Facade
import dagger.hilt.EntryPoints

class PreferencesInjectorImpl : PreferencesInjector {
    override val preferences: Preferences get() = EntryPoints.get(Facade.application, PreferencesInjector::class.java).preferences
}
