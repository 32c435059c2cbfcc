// Stand-in for GMS call pair: a holder.
package com.google.android.gms.common.api.internal;

public class RegistrationMethods {
    public final RegisterCall register;
    public final UnregisterCall unregister;

    public RegistrationMethods(RegisterCall register, UnregisterCall unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
