// Stand-in for io.nlopez.smartlocation:library (not served here): LocationAccuracy.
package io.nlopez.smartlocation.location.config;

public enum LocationAccuracy {
    HIGH, MEDIUM
}
