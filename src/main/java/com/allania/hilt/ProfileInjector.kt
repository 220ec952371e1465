/*
 * Hilt entry point that exposes the singleton Profile from MiscModule to code Hilt cannot inject.
 */
package com.allania.hilt

import com.allania.model.Profile
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProfileInjector {

    fun getProfile(): Profile
}
