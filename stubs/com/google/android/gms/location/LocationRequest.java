// Stand-in for GMS LocationRequest: priority and intervals.
package com.google.android.gms.location;

public class LocationRequest {
    public int s = 102;
    private long interval;
    private long fastestInterval;

    public static LocationRequest c() {
        return new LocationRequest();
    }

    public LocationRequest j(long intervalMillis) {
        interval = intervalMillis;
        return this;
    }

    public LocationRequest i(long fastestIntervalMillis) {
        fastestInterval = fastestIntervalMillis;
        return this;
    }
}
