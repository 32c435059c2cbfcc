// Stand-in for GMS listener holder: holds the key.
package D1;

import android.os.Looper;

public class l_2 {
    public Object c;

    public l_2(Looper looper, Object listener, String type) {
        c = new j_2(listener, type);
    }
}
