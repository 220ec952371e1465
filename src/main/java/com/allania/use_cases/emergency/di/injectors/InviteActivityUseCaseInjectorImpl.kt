package com.allania.use_cases.emergency.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.emergency.InviteActivityUseCase

import dagger.hilt.EntryPoints

/**
 * Looked up on each access; Facade.application must return the Hilt application or
 * EntryPoints.get throws.
 */
class InviteActivityUseCaseInjectorImpl : InviteActivityUseCaseInjector {
    override val inviteActivityUseCase: InviteActivityUseCase
        get() = EntryPoints.get(
            Facade.application,
            InviteActivityUseCaseInjector::class.java
        ).inviteActivityUseCase
}
