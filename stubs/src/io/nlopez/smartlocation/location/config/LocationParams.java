// Stand-in for io.nlopez.smartlocation:library (not served here): LocationParams.
package io.nlopez.smartlocation.location.config;

/** How often (ms), after how much movement (m) and how precisely location updates are wanted. */
public class LocationParams {

    private final long interval;
    private final float distance;
    private final LocationAccuracy accuracy;

    LocationParams(long interval, float distance, LocationAccuracy accuracy) {
        this.interval = interval;
        this.distance = distance;
        this.accuracy = accuracy;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }

    public LocationAccuracy getAccuracy() {
        return accuracy;
    }

    /** Unset values default to medium accuracy, 2.5 s and 150 m. */
    public static class Builder {
        private LocationAccuracy accuracy = LocationAccuracy.MEDIUM;
        private long interval = 2500;
        private float distance = 150;

        public Builder setAccuracy(LocationAccuracy accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public LocationParams build() {
            return new LocationParams(interval, distance, accuracy);
        }
    }
}
