// Stand-in for GMS unregister call: a holder.
package com.google.android.gms.common.api.internal;

public class UnregisterCall {
    public final RegistrationBuilder registration;
    public final ListenerKey key;

    public UnregisterCall(RegistrationBuilder registration, ListenerKey key) {
        this.registration = registration;
        this.key = key;
    }
}
