// Stand-in for GMS listener holder: holds the key.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public class ListenerHolder {
    public ListenerKey key;

    public ListenerHolder(Looper looper, Object listener, String type) {
        key = new ListenerKey(listener, type);
    }
}
