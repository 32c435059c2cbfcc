/*
 * Groups the fused location parts MainActivity sets up. Only action is set at construction; the
 * other public fields stay null until assigned.
 */
package location;

import android.content.Context;

import app.callbacks.ErrorListenerAdapter;
import app.handlers.FusedLocationCallback;

import com.google.android.gms.location.FusedLocationProviderClient;

/** MainActivity's fused location parts: its context, client, callback and error listener. */
public final class LocationHelper {

    public final int action;
    public Context context;
    public FusedLocationProviderClient client;
    public FusedLocationCallback callback;
    public ErrorListenerAdapter errorListener;

    public LocationHelper(int action) {
        this.action = action;
    }
}
