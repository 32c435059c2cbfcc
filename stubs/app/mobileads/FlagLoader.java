// Stand-in for the ads SDK's flag loader: turns the background-init flag off.
package app.mobileads;

import android.content.Context;

public class FlagLoader {
    public static final Object INIT_OFF_MAIN_THREAD = new Object();

    public static void load(Context context) {
        FlagConfig.INSTANCE.flags.put(INIT_OFF_MAIN_THREAD, false);
    }
}
