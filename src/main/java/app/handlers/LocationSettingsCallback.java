package app.handlers;

import android.app.Activity;

import app.calls.LocationSettingsCall;

import org.obvetia.speedometer.MainActivity;

/**
 * The answer of the location settings check of MainActivity (action 0) or permission_act (1).
 * When the settings need changing, the user is asked, and the answer comes back to the activity
 * under MainActivity.REQUEST_CHECK_SETTINGS.
 */
public final class LocationSettingsCallback implements LocationSettingsCall.Listener {

    public final Activity activity;
    public final int action;

    public LocationSettingsCallback(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResult(LocationSettingsCall result) {
        if (result.hasResolution()) {
            result.startResolutionForResult(activity, MainActivity.REQUEST_CHECK_SETTINGS);
        }
    }
}
