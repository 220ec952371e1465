/*
 * A place's name, address parts and geometry, carried as GeoResponse.result.
 */
package com.allania.db.entities.google_place

data class PlaceResult(
    val address_components: List<AddressComponent>,
    val geometry: Geometry,
    val name: String
)
