// Stand-in for GMS LocationServices: the API handle.
package app.locationsettings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationServicesApi {
    public static final Api api = FusedLocationProviderClient.API;
}
