// Stand-in for GMS direct executor: runs inline.
package J0;

import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    public static final n_2 t = new n_2();

    public void execute(Runnable r) {
        r.run();
    }
}
