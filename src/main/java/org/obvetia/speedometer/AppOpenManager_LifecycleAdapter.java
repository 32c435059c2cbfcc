package org.obvetia.speedometer;

import androidx.fragment.app.k_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g;

public class AppOpenManager_LifecycleAdapter implements g {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, k_2 logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored.
        if (onAny) {
            return;
        }
        // ON_START reaches onStart. When a logger is given, the call happens only if logger.u
        // returns true for "onStart".
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.u("onStart"))) {
            this.owner.onStart();
        }
    }
}
