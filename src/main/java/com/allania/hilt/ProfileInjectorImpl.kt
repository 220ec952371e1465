/*
 * Resolves Profile from the Hilt component of Facade.application on each call, returning the one
 * instance MiscModule created.
 */
package com.allania.hilt

import com.allania.facade.Facade
import com.allania.model.Profile
import dagger.hilt.EntryPoints

class ProfileInjectorImpl : ProfileInjector {

    override fun getProfile(): Profile =
        EntryPoints.get(Facade.application, ProfileInjector::class.java).getProfile()
}
