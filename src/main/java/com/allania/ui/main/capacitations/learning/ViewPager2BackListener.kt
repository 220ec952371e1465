/*
 * Lets a pager page decide whether a back press may leave it.
 */
package com.allania.ui.main.capacitations.learning

interface ViewPager2BackListener {
    fun canGoBack(): Boolean
}
