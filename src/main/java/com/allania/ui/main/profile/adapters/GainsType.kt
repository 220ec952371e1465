/*
 * Lists the four gain categories in display order; fromPosition maps indices 0–3 to them and
 * throws IllegalArgumentException for any other index.
 */
package com.allania.ui.main.profile.adapters

enum class GainsType {
    Physical,
    Emotional,
    Violence,
    Trivia;

    companion object {
        fun fromPosition(position: Int): GainsType {
            return when (position) {
                0 -> Physical
                1 -> Emotional
                2 -> Violence
                3 -> Trivia
                else -> throw IllegalArgumentException()
            }
        }
    }
}
