/*
 * Holds an account record whose id and name map to the JSON keys accountId and accountName for
 * Moshi; getAvatar picks one image url from the optional list.
 */
package com.allania.db.entities.account

import com.google.gson.JsonElement
import com.allania.api.model.ApiModel
import com.allania.db.entities.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(@Json(name = "accountId") val id: String, @Json(name = "accountName") val name: String, val certificate: Boolean, val description: String?, val image: List<Image>?, val url: String?) : ApiModel {

    fun getAvatar(): String? {
        // Only the first image counts, so a null or empty list yields null.
        return if (image != null && image.isNotEmpty()) image[0].url else null
    }

    override fun fillObjectFromJson(jsonElement: JsonElement) {

    }

    override fun getJsonFromObject(): JsonElement? {
        return null
    }
}
