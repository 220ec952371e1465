/*
 * Lists the geometry kinds a Location can carry; only Point is defined.
 */
package com.allania.db.entities.defibrillator

enum class LocationType {
    Point
}
