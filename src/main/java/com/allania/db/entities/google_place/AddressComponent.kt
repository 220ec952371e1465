/*
 * One part of a place address: its long name and type tags.
 */
package com.allania.db.entities.google_place

data class AddressComponent(
    val long_name: String,
    val types: List<String>
)
