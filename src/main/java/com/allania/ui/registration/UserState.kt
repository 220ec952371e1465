/*
 * Three named user states, declared as Fresh, Confirmed, Registered.
 */
package com.allania.ui.registration

enum class UserState {
    Fresh,
    Confirmed,
    Registered,
}
