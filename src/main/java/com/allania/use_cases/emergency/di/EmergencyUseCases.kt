/*
 * Groups the emergency use cases into one data class, so they can be handed around as a single
 * dependency and reached as named properties.
 */
package com.allania.use_cases.emergency.di

import com.allania.use_cases.emergency.CreateEmergencyUseCase
import com.allania.use_cases.emergency.GetByNamePrefixUseCase
import com.allania.use_cases.emergency.GetChatMessagesUseCase
import com.allania.use_cases.emergency.GetEmergencyEventUseCase
import com.allania.use_cases.emergency.GetInviteUsersUseCase
import com.allania.use_cases.emergency.GetTrainingUsersUseCase
import com.allania.use_cases.emergency.GetUsersLocatedInRadiusUseCase
import com.allania.use_cases.emergency.Invite2ActivityUseCase
import com.allania.use_cases.emergency.InviteActivityUseCase
import com.allania.use_cases.emergency.JoinEmergencyUseCase
import com.allania.use_cases.emergency.ResolveEmergencyUseCase

/**
 * Holds references only and builds none of its eleven use cases, so whoever constructs it must
 * supply all of them. Join and Resolve each need their own GetEmergencyEventUseCase, which can be
 * the same instance stored here. RejectEmergencyUseCase is not among the properties.
 */
data class EmergencyUseCases(
    val createEmergencyUseCase: CreateEmergencyUseCase,
    val resolveEmergencyUseCase: ResolveEmergencyUseCase,
    val joinEmergencyUseCase: JoinEmergencyUseCase,
    val getEmergencyEventUseCase: GetEmergencyEventUseCase,
    val getUsersLocatedInRadiusUseCase: GetUsersLocatedInRadiusUseCase,
    val inviteActivityUseCase: InviteActivityUseCase,
    val getInviteUsersUseCase: GetInviteUsersUseCase,
    val getByNamePrefixUseCase: GetByNamePrefixUseCase,
    val getChatMessagesUseCase: GetChatMessagesUseCase,
    val invite2ActivityUseCase: Invite2ActivityUseCase,
    val getTrainingUsersUseCase: GetTrainingUsersUseCase
)
