// Stand-in for GMS update call: a holder.
package com.google.android.gms.location;

public class LocationUpdatesCall {
    public final ListenerRequestBuilder builder;
    public final int kind;
    public final LocationRequest request;

    public LocationUpdatesCall(ListenerRequestBuilder builder, int kind, LocationRequest request) {
        this.builder = builder;
        this.kind = kind;
        this.request = request;
    }
}
