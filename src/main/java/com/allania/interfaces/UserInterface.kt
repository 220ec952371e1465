/*
 * Shape for user-like items: a required key, optional avatar and name, and a name search test.
 */
package com.allania.interfaces

interface UserInterface {
    val avatar: String?
    val key: String
    val name: String?
    fun findInName(search: String): Boolean
}
