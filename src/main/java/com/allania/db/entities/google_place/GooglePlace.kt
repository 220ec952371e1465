package com.allania.db.entities.google_place

import com.squareup.moshi.JsonClass

/**
 * A place resolved for one language; stored in DbConsts.GOOGLE_PLACE_TABLE.
 */
@JsonClass(generateAdapter = true)
class GooglePlace {
    var city: String = ""
    var country: String = ""
    var language: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var placeId: String = ""
}
