package org.obvetia.speedometer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Declared in the manifest; MainActivity stops it when the location provider goes off. */
public class AlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
