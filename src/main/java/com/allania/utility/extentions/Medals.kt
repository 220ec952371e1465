/*
 * Maps a coaching category and a medal position to drawable resource ids, with colored and gray
 * artwork, plus a similar table for trivia medals. Positions outside a table's range fall back to
 * the first medal.
 */
package com.allania.utility.extentions

import com.allania.R
import com.allania.db.entities.learning.enums.CoachingType

/**
 * Each category maps to a pair of colored and gray finish medals, and isGray picks the second.
 */
fun getFinishMedal(category: CoachingType, isGray: Boolean): Int {
    val medals = when (category) {
        CoachingType.Physical -> R.drawable.physical_finish_medal to R.drawable.physical_finish_medal_gray
        CoachingType.Emotional -> R.drawable.emotional_finish_medal to R.drawable.emotional_finish_medal_gray
        CoachingType.Violence -> R.drawable.vbg_finish_medal to R.drawable.vbg_finish_medal_svg_gray
    }

    return if (isGray) medals.second else medals.first
}

/**
 * Position 1 maps to medal 2, 2 to medal 3 and so on; the range differs by category, Emotional up
 * to 5, Physical up to 4 and Violence up to 2, and any other value, including 0 or a negative,
 * gives medal 1.
 */
fun getIcon(position: Int, coachingType: CoachingType): Int {
    return when (coachingType) {
        CoachingType.Emotional -> {
            when (position) {
                1 -> R.drawable.ic_e_medal_2
                2 -> R.drawable.ic_e_medal_3
                3 -> R.drawable.ic_e_medal_4
                4 -> R.drawable.ic_e_medal_5
                5 -> R.drawable.ic_e_medal_6
                else -> R.drawable.ic_e_medal_1
            }
        }
        CoachingType.Physical -> {
            when (position) {
                1 -> R.drawable.ic_p_medal_2
                2 -> R.drawable.ic_p_medal_3
                3 -> R.drawable.ic_p_medal_4
                4 -> R.drawable.ic_p_medal_5
                else -> R.drawable.ic_p_medal_1
            }
        }
        CoachingType.Violence -> {
            when (position) {
                1 -> R.drawable.ic_v_medal_2
                2 -> R.drawable.ic_v_medal_3
                else -> R.drawable.ic_v_medal_1
            }
        }
    }
}

/**
 * Same position table as getIcon with the gray drawables, so a given position and category yield
 * matching colored and gray artwork.
 */
fun getGrayIcon(position: Int, coachingType: CoachingType): Int {
    return when (coachingType) {
        CoachingType.Emotional -> {
            when (position) {
                1 -> R.drawable.ic_e_gray_medal_2
                2 -> R.drawable.ic_e_gray_medal_3
                3 -> R.drawable.ic_e_gray_medal_4
                4 -> R.drawable.ic_e_gray_medal_5
                5 -> R.drawable.ic_e_gray_medal_6
                else -> R.drawable.ic_e_gray_medal_1
            }
        }
        CoachingType.Physical -> {
            when (position) {
                1 -> R.drawable.ic_p_gray_medal_2
                2 -> R.drawable.ic_p_gray_medal_3
                3 -> R.drawable.ic_p_gray_medal_4
                4 -> R.drawable.ic_p_gray_medal_5
                else -> R.drawable.ic_p_gray_medal_1
            }
        }
        // For example, Violence with position 3 reaches the else branch and returns
        // ic_v_gray_medal_1.
        CoachingType.Violence -> {
            when (position) {
                1 -> R.drawable.ic_v_gray_medal_2
                2 -> R.drawable.ic_v_gray_medal_3
                else -> R.drawable.ic_v_gray_medal_1
            }
        }
    }
}

/**
 * Trivia medals ignore category: positions 1 to 7 give medals 2 to 8 and anything else medal 1,
 * with isRealMedal false selecting the gray set.
 */
fun getTriviaIcon(position: Int, isRealMedal: Boolean): Int {
    if (isRealMedal) {
        return when (position) {
            1 -> R.drawable.t_medal_2
            2 -> R.drawable.t_medal_3
            3 -> R.drawable.t_medal_4
            4 -> R.drawable.t_medal_5
            5 -> R.drawable.t_medal_6
            6 -> R.drawable.t_medal_7
            7 -> R.drawable.t_medal_8
            else -> R.drawable.t_medal_1
        }
    } else {
        return when (position) {
            1 -> R.drawable.t_gray_medal_2
            2 -> R.drawable.t_gray_medal_3
            3 -> R.drawable.t_gray_medal_4
            4 -> R.drawable.t_gray_medal_5
            5 -> R.drawable.t_gray_medal_6
            6 -> R.drawable.t_gray_medal_7
            7 -> R.drawable.t_gray_medal_8
            else -> R.drawable.t_gray_medal_1
        }
    }
}
