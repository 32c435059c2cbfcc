/*
 * Checks that StartStopObserver sets Host.started on ON_START and clears it on ON_STOP. ON_PAUSE
 * and ON_RESUME leave it unchanged. The observer is given a null lifecycle owner throughout.
 */
package app.observers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import app.host.Host;

import org.junit.Test;

public class StartStopObserverTest {

    @Test
    public void startAndStopSetTheFlagAndOtherEventsLeaveIt() {
        Host host = new Host();
        StartStopObserver observer = new StartStopObserver(host);
        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertTrue(host.started);
        observer.onStateChanged(null, Lifecycle.Event.ON_PAUSE);
        assertTrue(host.started);
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(host.started);
        observer.onStateChanged(null, Lifecycle.Event.ON_RESUME);
        assertFalse(host.started);
    }
}
