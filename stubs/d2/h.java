// Stand-in for GMS Task: a completion flag.
package d2;

import java.util.concurrent.Executor;

public class h {
    public boolean complete;

    public h d(Executor executor, Object listener) {
        return this;
    }
}
