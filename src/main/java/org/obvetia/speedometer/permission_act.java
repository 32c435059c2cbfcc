/*
 * Permission screen that asks for location access when it is missing and checks the device's
 * location settings. onCreate builds a services client with the location services API and connects
 * it. It then queues a settings check for a request with priority 100, a 1000 ms interval and a
 * 500 ms fastest interval, reporting to LocationSettingsCallback. onRequestPermissionsResult
 * handles request code 123: if permission is still missing, it shows a warning whose click action
 * depends on whether coarse location is denied. start opens MainActivity.
 */
package org.obvetia.speedometer;

import app.api.ClientSettingsBuilder;
import app.base.BaseActivity;
import app.calls.LocationSettingsCall;
import app.client.ServicesClient;
import app.device.DeviceChecker;
import app.handlers.LocationSettingsCallback;
import app.handlers.PermissionDialogListener;
import app.locationsettings.LocationServicesApi;
import app.locationsettings.PriorityUtil;
import app.locationsettings.SettingsRequestBuilder;
import app.permissions.PermissionUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import permissions.LocationPermissionHelper;

public class permission_act extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_layout);

        if (!LocationPermissionHelper.hasLocationPermission(this)) {
            LocationPermissionHelper.requestLocationPermission(this);
        }
        ClientSettingsBuilder  aBuilder = new ClientSettingsBuilder(this);
        aBuilder.addApi(LocationServicesApi.api);
        ServicesClient mSettingsClient;
        mSettingsClient = aBuilder.build();
        // The client is connected before the settings call is queued on it.
        mSettingsClient.connect();
        LocationRequest mLocationRequest = LocationRequest.create();
        PriorityUtil.checkPriority(100);
        mLocationRequest.priority = 100;
        // Asks for an update every second, and accepts updates as often as every half second.
        mLocationRequest.setInterval(1000L);
        mLocationRequest.setFastestInterval(500L);
        ArrayList list = new ArrayList<>();
        list.add(mLocationRequest);
        SettingsRequestBuilder builder = new SettingsRequestBuilder(list, true, false);
        // The settings check runs asynchronously, and its result reaches LocationSettingsCallback
        // built with this activity.
        mSettingsClient.enqueue(new LocationSettingsCall(mSettingsClient,builder)).addListener(new LocationSettingsCallback(this,1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 123 are acted on; every other result is just passed to the
        // superclass.
        if (requestCode == 123) {
            try {
                if (!LocationPermissionHelper.hasLocationPermission(this)) {
                    boolean permissionDenied = false;
                    // The coarse-location check runs only where
                    // DeviceChecker.requiresPermissionCheck returns true; elsewhere
                    // permissionDenied stays false and listener mode 1 is used.
                    if (DeviceChecker.requiresPermissionCheck(this)) {
                        permissionDenied = PermissionUtils.checkPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
                    }
                    DialogInterface.OnClickListener clickEvent;
                    // Listener mode 0 is used when coarse location is denied, and mode 1
                    // otherwise.
                    if (permissionDenied) {
                        clickEvent = new PermissionDialogListener(this,0);
                    } else {
                        clickEvent = new PermissionDialogListener(this,1);
                    }
                    showLocationWarning(clickEvent);
                }
            } catch (Exception e) {
                // Any exception from the checks or the dialog is printed and swallowed, so the
                // activity stays open.
                e.printStackTrace();
            }
        }
    }

    public void start(View v) {
        // Opens MainActivity and closes this permission screen.
        Intent stt = new Intent(permission_act.this, MainActivity.class);
        finish();
        startActivity(stt);
        finish();
    }
}
