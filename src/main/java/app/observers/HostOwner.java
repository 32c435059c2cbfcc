/*
 * A lifecycle owner that also hands out the Host it belongs to.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwner;

import app.host.Host;

public interface HostOwner extends LifecycleOwner {
    Host getHost();
}
