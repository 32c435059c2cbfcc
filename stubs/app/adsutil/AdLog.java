// Stand-in for the ads SDK's logger: writes to android.util.Log.
package app.adsutil;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable error) { Log.e("Ads", message, error); }

    public static void debug(String message) { Log.d("Ads", message); }
}
