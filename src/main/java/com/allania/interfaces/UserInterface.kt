package com.allania.interfaces

interface UserInterface {
    fun getAvatar(): String
    fun getKey(): String
    fun getName(): String
    fun findInName(search: String): Boolean
}
