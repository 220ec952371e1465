/*
 * Map display modes, each carrying the integer type value passed to the map. The constant order
 * differs from those values.
 */
package com.allania.enums;

public enum  MapType {
    BASIC(1),
    TERRAIN(3),
    SATELLITE(2),
    HYBRID(4);

    int mGoogleMapType;

    MapType(int googleMapType) {
        mGoogleMapType = googleMapType;
    }

    public int getGoogleMapType() {
        return mGoogleMapType;
    }
}
