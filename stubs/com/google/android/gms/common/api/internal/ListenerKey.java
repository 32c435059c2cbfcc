// Stand-in for GMS listener key: listener and type.
package com.google.android.gms.common.api.internal;

public class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
