package org.obvetia.speedometer;

import androidx.fragment.app.k_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g;

public class MyApplication_LifecycleAdapter implements g {
    public final MyApplication owner;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.owner = myApplication;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, k_2 logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored.
        if (onAny) {
            return;
        }
        // ON_START reaches onMoveToForeground. When a logger is given, the call happens only if
        // logger.u returns true for that method name.
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.u("onMoveToForeground"))) {
            this.owner.onMoveToForeground();
        }
    }
}
