/*
 * Contract for holding a binding object and releasing it later.
 */
package com.allania.utility

interface BindItems<T : Any> {

    val binding: T

    val isBinded: Boolean

    fun bindItems(binder: T)

    fun destroyItems()

}
