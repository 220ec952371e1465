/*
 * Four named registration stages, declared as Phone, AuthCode, UserData, Permissions.
 */
package com.allania.ui.registration

enum class RegistrationStages {
    Phone,
    AuthCode,
    UserData,
    Permissions
}
