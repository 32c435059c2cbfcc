package prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's settings in the "Values" preferences. */
public final class SpeedPrefs {

    /** The stored speed limit of each unit, under the keys that SettingsClickListener writes. */
    public static int getAlarmSpeedKmh(Context context) {
        return values(context).getInt("speedkm", 100);
    }

    public static int getAlarmSpeedMph(Context context) {
        return values(context).getInt("speedmiles", 60);
    }

    public static int getAlarmSpeedMps(Context context) {
        return values(context).getInt("speedmeters", 30);
    }

    public static int getAlarmSpeedKnots(Context context) {
        return values(context).getInt("speedknots", 50);
    }

    public static int getAlarmSpeedFts(Context context) {
        return values(context).getInt("speedfts", 90);
    }

    /** 1 km/h, 2 mph, 3 m/s, 4 knots, 5 ft/s. */
    public static void saveUnits(Context context, int units) {
        values(context).edit().putInt("dist_scale", units).apply();
    }

    public static void saveSpeedLimitEnabled(Context context, boolean enabled) {
        values(context).edit().putBoolean("set_alarm", enabled).apply();
    }

    /** 1 landscape, 0 portrait. */
    public static void saveToggleState(Context context, int state) {
        values(context).edit().putInt("getI", state).apply();
    }

    /** Keeps the style, so the next start shows the same one. */
    public static void applyTheme(Activity activity, int themes) {
        values(activity).edit().putInt("state_activity", themes).apply();
    }

    private static SharedPreferences values(Context context) {
        return context.getSharedPreferences("Values", Context.MODE_PRIVATE);
    }
}
