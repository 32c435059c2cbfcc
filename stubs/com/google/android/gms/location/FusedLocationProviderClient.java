// Stand-in for the fused location client: a GoogleApi.
package com.google.android.gms.location;

import android.content.Context;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiOptions;
import com.google.android.gms.common.api.ApiSettings;
import com.google.android.gms.common.api.GoogleApi;

public class FusedLocationProviderClient extends GoogleApi {
    public static final Api API = new Api("LocationServices.API");

    public FusedLocationProviderClient(Context context, Api api, ApiOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }
}
