package app.handlers;

import location.LocationHelper;

/**
 * The fused location callback that MainActivity registers in onStart and removes in onStop.
 * Speeds reach the screen through LocationManager, so it has nothing to do with the fixes.
 */
public final class FusedLocationCallback {

    public final LocationHelper helper;

    public FusedLocationCallback(LocationHelper helper) {
        this.helper = helper;
    }
}
