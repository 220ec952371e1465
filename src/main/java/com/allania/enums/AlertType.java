/*
 * Alert categories, with NONE meaning no category; no codes or lookups are attached.
 */
package com.allania.enums;

public enum AlertType {
    CRIME,
    SUSPICIOUS_ACTIVITY,
    ROAD_HAZARD,
    OTHER,
    NONE;

}
