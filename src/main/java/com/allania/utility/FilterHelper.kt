/*
 * Tracks a toggled set of Medium filters. onClick adds an absent value and returns true, or
 * removes a present one and returns false.
 */
package com.allania.utility

import com.allania.db.entities.learning.enums.Medium

class FilterHelper {
    private val filters = mutableListOf<Medium>()

    val isFiltering: Boolean
        get() = filters.size > 0

    fun isFiltering(value: Medium): Boolean {
        return filters.any { it == value }
    }

    fun onClick(value: Medium): Boolean {
        return if (isFiltering(value)) {
            remove(value)
            false
        }
        else {
            add(value)
            true
        }
    }


    private fun add(value: Medium) {
        // Duplicates cannot arise here, because add runs only when the value is absent.
        filters.add(value)
    }

    private fun remove(value: Medium) {
        filters.remove(value)
    }
}
