// Stand-in for GMS settings check: asks LocationManager about GPS.
package app.calls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import app.client.ServicesClient;
import app.locationsettings.SettingsRequestBuilder;

public class LocationSettingsCall {
    public interface Listener {
        void onResult(LocationSettingsCall result);
    }

    private final ServicesClient client;

    public LocationSettingsCall(ServicesClient client, SettingsRequestBuilder request) {
        this.client = client;
    }

    public void addListener(Listener listener) {
        listener.onResult(this);
    }

    /**
     * Only checks the GPS provider, ignoring the request that GMS would evaluate.
     */
    public boolean hasResolution() {
        LocationManager lm = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        return !lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
