/*
 * Copies a lifecycle's start and stop into a Host's started flag: ON_START sets it to true,
 * ON_STOP sets it to false, and every other event returns without writing it.
 */
package app.observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.host.Host;

public final class StartStopObserver implements LifecycleEventObserver {
    /**
     * Host whose started flag this observer writes on each start or stop event.
     */
    public final Host owner;

    public StartStopObserver(Host host) {
        this.owner = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else if (event != Lifecycle.Event.ON_STOP) {
            return;
        } else {
            started = false;
        }
        owner.started = started;
    }
}
