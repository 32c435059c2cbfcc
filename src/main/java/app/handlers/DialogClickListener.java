/*
 * Handles both buttons of MainActivity's location warning with one listener, branching on the
 * button pressed. Re-requesting returns the answer to the activity's onRequestPermissionsResult
 * under code 123. Opening the app's details page is the remaining route once the platform no
 * longer shows the request.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.obvetia.speedometer.MainActivity;

import permissions.LocationPermissionHelper;

/**
 * MainActivity's location warning. With action 0 the positive button requests location permission
 * again; any other action opens this app's system settings page. The negative button dismisses.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public DialogClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            dialogInterface.dismiss();
        } else if (i == DialogInterface.BUTTON_POSITIVE) {
            switch (action) {
                case 0: {
                    LocationPermissionHelper.requestLocationPermission(activity);
                    break;
                }
                default: {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI built from this app's own name picks its page; for example the
                    // tests expect package:org.obvetia.speedometer.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    break;
                }
            }
        }
    }
}
