// Stand-in for GMS registration: a holder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.location.ListenerRequestBuilder;
import com.google.android.gms.location.LocationUpdatesCall;

public class RegistrationBuilder {
    public int methodKey;
    public LocationUpdatesCall updatesCall;
    public ListenerRequestBuilder requestBuilder;
    public ListenerHolder holder;
}
