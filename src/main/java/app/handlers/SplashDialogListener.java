/*
 * Answers the buttons of dialogs shown on the splash_screen activity. With action 0, the positive
 * button asks for location permission. With any other action, it opens this app's page in system
 * settings. The negative button dismisses the dialog under both actions, and other buttons are
 * ignored.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.obvetia.speedometer.splash_screen;

import permissions.LocationPermissionHelper;

public final class SplashDialogListener implements DialogInterface.OnClickListener {

    public final splash_screen activity;

    public SplashDialogListener(splash_screen activity, int action) {
        this.action = action;
        this.activity = activity;
    }

	public final int action;

	    @Override
	    public void onClick(DialogInterface dialogInterface, int i) {
	        switch (action) {
	
	            // Action 0 is the only value with its own case, and every other action number
	            // shares the default settings branch.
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
	                    // The package URI carries the running app's package name, so the details
	                    // screen opens for this app rather than another.
	                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
	                    intent.setData(uri);
	                    activity.startActivity(intent);
	
	
	                }
	                break;
	            }
	        }
	    }
}
