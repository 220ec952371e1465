/*
 * Names the profile list's rows, each with a fixed zero-based position.
 */
package com.allania.ui.main.profile.adapters

enum class ProfileRecyclerItems(val position: Int) {
    Main(0),
    Gains(1),
    Training(2),
    Community(3),
    Assistance(4)
}
