/*
 * Records a photo's pixel size, attribution strings and reference string.
 */
package com.allania.db.entities.google_place

data class Photo(
    val height: Int,
    val html_attributions: List<String>,
    val photo_reference: String,
    val width: Int
)
