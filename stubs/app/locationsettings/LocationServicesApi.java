// Stand-in for GMS LocationServices: API handles.
package app.locationsettings;

public final class LocationServicesApi {
    public static final C1.e_2 api = T1.b_2.A;
    public static final Object settingsApi = new Object();
}
