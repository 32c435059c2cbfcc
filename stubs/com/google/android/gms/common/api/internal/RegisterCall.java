// Stand-in for GMS register call: a holder.
package com.google.android.gms.common.api.internal;

public class RegisterCall {
    public final RegistrationBuilder registration;
    public final ListenerHolder holder;
    public final int methodKey;

    public RegisterCall(RegistrationBuilder registration, ListenerHolder holder, int methodKey) {
        this.registration = registration;
        this.holder = holder;
        this.methodKey = methodKey;
    }
}
