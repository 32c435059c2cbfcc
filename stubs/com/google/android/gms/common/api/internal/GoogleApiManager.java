// Stand-in for GMS API manager: keeps listeners.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.atomic.AtomicInteger;

public class GoogleApiManager {
    public final AtomicInteger callCount = new AtomicInteger();
    public final java.util.Set<Object> listeners = new java.util.LinkedHashSet<>();
    /**
     * Registers at once and marks the task done without reaching Play services.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 8) {
            return false;
        }
        PendingRegistration p = ((RegistrationMessage) msg.obj).pending;
        listeners.add(p.methods.register.holder.key.listener);
        p.task.complete = true;
        return true;
    });

    public void trackCall(Task task, int methodKey, GoogleApi client) {
        callCount.incrementAndGet();
    }
}
