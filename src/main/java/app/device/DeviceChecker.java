package app.device;

import android.Manifest;
import android.app.Activity;

public final class DeviceChecker {

    /**
     * True while the platform may still show the permission request, so asking again makes sense.
     * False once the user chose not to be asked again: only the app's settings page can help.
     */
    public static boolean requiresPermissionCheck(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
