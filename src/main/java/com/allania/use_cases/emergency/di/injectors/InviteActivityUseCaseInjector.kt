/*
 * Hilt entry point that exposes the singleton InviteActivityUseCase to code Hilt cannot inject,
 * via EntryPoints.get.
 */
package com.allania.use_cases.emergency.di.injectors

import com.allania.use_cases.emergency.InviteActivityUseCase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InviteActivityUseCaseInjector {
    val inviteActivityUseCase: InviteActivityUseCase
}
