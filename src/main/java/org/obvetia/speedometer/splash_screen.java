/*
 * Launcher screen gated on location permission. onCreate either moves on or requests permission,
 * and the answer returns under code 123. A grant moves on, while a refusal shows BaseActivity's
 * warning. goOn starts permission_act and finishes this screen, so Back does not return here.
 */
package org.obvetia.speedometer;

import app.base.BaseActivity;
import app.device.DeviceChecker;
import app.handlers.SplashDialogListener;

import android.content.Intent;
import android.os.Bundle;

import permissions.LocationPermissionHelper;

/**
 * Launcher. Asks for location permission when it is missing, then goes on to permission_act.
 */
public class splash_screen extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        if (!LocationPermissionHelper.hasLocationPermission(this)) {
            LocationPermissionHelper.requestLocationPermission(this);
        } else {
            goOn();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored; 123 is the code LocationPermissionHelper requests with.
        if (requestCode == 123) {
            // The permission is rechecked instead of reading grantResults, so even empty result
            // arrays, as in the tests, give the right branch.
            if (LocationPermissionHelper.hasLocationPermission(this)) {
                goOn();
            } else {
                // Asking again helps only while the platform still shows the request.
                showLocationWarning(new SplashDialogListener(this, DeviceChecker.requiresPermissionCheck(this) ? 0 : 1));
            }
        }
    }

    public final void goOn() {
        startActivity(new Intent(this, permission_act.class));
        finish();
    }
}
