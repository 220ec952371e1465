package com.allania.use_cases.emergency.di.injectors

import com.allania.facade.Facade
import com.allania.use_cases.emergency.GetChatMessagesUseCase

import dagger.hilt.EntryPoints

/**
 * Looked up on each access; Facade.application must return the Hilt application or
 * EntryPoints.get throws.
 */
class GetChatMessagesUseCaseInjectorImpl : GetChatMessagesUseCaseInjector {
    override val getChatMessagesUseCase: GetChatMessagesUseCase
        get() = EntryPoints.get(
            Facade.application,
            GetChatMessagesUseCaseInjector::class.java
        ).getChatMessagesUseCase
}
