/*
 * Single-method callback reporting a selected page position together with a Boolean flag.
 */
package com.allania.interfaces

interface OnPageSelectedListener {
    fun onPageSelected(position: Int, currentPosition: Boolean)
}
