// Stand-in for GMS manager message: a holder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApi;

public class RegistrationMessage {
    public final PendingRegistration pending;
    public final int id;
    public final GoogleApi client;

    public RegistrationMessage(PendingRegistration pending, int id, GoogleApi client) {
        this.pending = pending;
        this.id = id;
        this.client = client;
    }
}
