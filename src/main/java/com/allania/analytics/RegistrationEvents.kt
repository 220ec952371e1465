/*
 * Names the registration stages that a RegistrationAnalytics event field can hold.
 */
package com.allania.analytics

enum class RegistrationEvents {

  Start, SendPhone, SMSReceived, UserConfirmed, UserEnabled, UserPending,
  UserBlocked, UserData, Permissions, Registered, HelpersPlus
}
