/*
 * Holds a typed coordinate array and overrides equality so that two locations with the same type
 * and the same coordinate values compare equal.
 */
package com.allania.db.entities.defibrillator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    var type: LocationType,
    var coordinates: DoubleArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class.
        if (javaClass != other?.javaClass) return false

        other as Location

        if (type != other.type) return false
        if (!coordinates.contentEquals(other.coordinates)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the type hash with the array content hash, as equals does, so equal locations
        // share a hash.
        var result = type.hashCode()
        result = 31 * result + coordinates.contentHashCode()
        return result
    }
}
