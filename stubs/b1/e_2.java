// Stand-in for the ads SDK's ad size: holds the width in dp.
package b1;

import android.content.Context;

public class e_2 {
    public int widthDp;

    public static e_2 a(Context context, int widthDp) {
        e_2 size = new e_2();
        size.widthDp = widthDp;
        return size;
    }
}
