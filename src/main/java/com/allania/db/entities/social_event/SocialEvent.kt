/*
 * Describes a social event with its coaching item type, capacity counts, optional link and file,
 * and subscription flag, converting it to and from JSON strings with the adapter
 * Facade.moshiAdapter returns.
 */
package com.allania.db.entities.social_event

import com.allania.db.entities.File
import com.allania.db.entities.learning.enums.CoachingType
import com.allania.facade.Facade
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialEvent(val id: String,
                       val name: String,
                       val shortDescription: String,
                       val longDescription: String,
                       val itemType: CoachingType,
                       val maxNumber: Int = 0,
                       val availableNumber: Int = 0,
                       val url: String? = null,
                       val file: File? = null,
                       val subscribed: Boolean = false
) {
  companion object {
    fun fromJson(json: String): SocialEvent {
      // The !! turns a null result from the adapter into a NullPointerException instead of
      // returning null.
      return Facade.moshiAdapter(SocialEvent::class.java).fromJson(json)!!
    }
  }

  fun toJson(): String {
    return Facade.moshiAdapter(SocialEvent::class.java).toJson(this)
  }

}
