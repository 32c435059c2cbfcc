// Stand-in for GMS API manager: keeps listeners.
package D1;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicInteger;

public class g {
    public final AtomicInteger A = new AtomicInteger();
    public final java.util.Set<Object> listeners = new java.util.LinkedHashSet<>();
    public final Handler E = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 8) {
            return false;
        }
        b0_2 p = ((V_2) msg.obj).pair;
        listeners.add(((j_2) p.calls.reg.holder.c).listener);
        p.task.complete = true;
        return true;
    });

    public void e(d2.h task, int methodKey, C1.i_2 client) {
        A.incrementAndGet();
    }
}
