/*
 * Holds a help contact for Moshi JSON; profileId defaults to null.
 */
package com.allania.db.entities.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpContact(val userId: Long?, val mobile: String, val profileId: String? = null) {
}
