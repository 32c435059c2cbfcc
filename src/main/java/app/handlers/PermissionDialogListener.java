/*
 * Answers the buttons of permission dialogs shown on the permission_act screen. Action 0 asks for
 * location permission again when the positive button is pressed. Any other action opens the app's
 * system details page instead. In both cases the negative button dismisses the dialog, and any
 * other button does nothing.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.obvetia.speedometer.permission_act;

import permissions.LocationPermissionHelper;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final permission_act activity;

    public PermissionDialogListener(permission_act activity, int action) {
        this.action = action;
        this.activity = activity;
    }

	public final int action;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	    switch (action) {
	        case 0: {
	            if (i == DialogInterface.BUTTON_NEGATIVE) {
	                dialogInterface.dismiss();
	            } else if (i == DialogInterface.BUTTON_POSITIVE) {
	                LocationPermissionHelper.requestLocationPermission(activity);
	            }
	            break;
	        }
	        default: {
	            if (i == DialogInterface.BUTTON_NEGATIVE) {
	                dialogInterface.dismiss();
	            } else if (i == DialogInterface.BUTTON_POSITIVE) {
	                // Open this app's system settings page.
	                Intent intent = new Intent();
	                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	                // The package URI built from the running app's package name points the details
	                // intent at this app.
	                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
	                intent.setData(uri);
	                activity.startActivity(intent);
	            }
	            break;
	        }
	    }
	}
}
