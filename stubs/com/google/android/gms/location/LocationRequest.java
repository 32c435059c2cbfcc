// Stand-in for GMS LocationRequest: priority and intervals.
package com.google.android.gms.location;

public class LocationRequest {
    public int priority = 102;
    private long interval;
    private long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Accepts any value; the real request rejects negative intervals.
     */
    public LocationRequest setInterval(long intervalMillis) {
        interval = intervalMillis;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestIntervalMillis) {
        fastestInterval = fastestIntervalMillis;
        return this;
    }
}
