/*
 * Holds a single nullable binding. Reading binding throws before bindItems runs and after
 * destroyItems, so callers should check isBinded first.
 */
package com.allania.utility

class BindItemsImpl<T : Any> : BindItems<T> {
    private var _binding: T? = null

    override val binding: T
        get() = _binding!!

    override val isBinded: Boolean
        get() = _binding != null


    override fun bindItems(binder: T) {
        _binding = binder
    }

    override fun destroyItems() {
        _binding = null
    }
}
