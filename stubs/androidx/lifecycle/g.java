// Stand-in for the generated lifecycle adapter type: receives lifecycle events.
package androidx.lifecycle;

import androidx.fragment.app.k_2;

public interface g {
    void a(Lifecycle.Event event, boolean onAny, k_2 logger);
}
