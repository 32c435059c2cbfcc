// Stand-in for the ads SDK's ad size: holds the width in dp.
package app.ads;

import android.content.Context;

public class AdSize {
    public int widthDp;

    public static AdSize anchoredAdaptive(Context context, int widthDp) {
        AdSize size = new AdSize();
        size.widthDp = widthDp;
        return size;
    }
}
