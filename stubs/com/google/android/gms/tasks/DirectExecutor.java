// Stand-in for GMS direct executor: runs inline.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    public void execute(Runnable r) {
        r.run();
    }
}
