// Stand-in for GMS registration builder: a holder.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;

public class ListenerRequestBuilder {
    public GoogleApi client;
    public boolean active;
    public ListenerHolder holder;
}
