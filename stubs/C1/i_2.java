// Stand-in for GMS GoogleApi: owns a manager.
package C1;

import android.content.Context;

public class i_2 {
    public final D1.g z = new D1.g();

    public i_2(Context context, e_2 api, a_2 options, h settings) {
    }

    public d2.h c(D1.j_2 key, int methodKey) {
        z.listeners.remove(key.listener);
        d2.h task = new d2.h();
        task.complete = true;
        return task;
    }
}
