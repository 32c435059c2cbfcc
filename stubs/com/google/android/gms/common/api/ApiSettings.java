// Stand-in for GMS client settings: the default.
package com.google.android.gms.common.api;

public final class ApiSettings {
    public static final ApiSettings DEFAULT_SETTINGS = new ApiSettings();
}
