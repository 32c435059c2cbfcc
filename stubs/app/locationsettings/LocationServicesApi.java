// Stand-in for GMS LocationServices: API handles.
package app.locationsettings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationServicesApi {
    public static final Api api = FusedLocationProviderClient.API;
    public static final Object settingsApi = new Object();
}
