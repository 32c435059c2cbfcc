package actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.handlers.DismissCallback;
import app.handlers.MainMenuClickListener;
import app.handlers.SettingsClickListener;

import org.obvetia.speedometer.MainActivity;
import org.obvetia.speedometer.Settings;

import prefs.SpeedPrefs;

/**
 * Runs, after the ad, what the caller runs without one. (Settings, 10) returns to MainActivity;
 * (SettingsClickListener, 9, 11 or 12) saves units 4, the accuracy or units 1, then returns;
 * (MainMenuClickListener, 8) restarts the click count.
 */
public final class ActionCallback implements DismissCallback {

    public final Object owner;
    public final int action;

    public ActionCallback(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onDismissed() {
        switch (action) {
            case 8: {
                ((MainMenuClickListener) owner).activity.clickCount = 0;
                break;
            }
            case 10: {
                backToMain((Settings) owner);
                break;
            }
            default: {
                Settings settings = ((SettingsClickListener) owner).settings;
                if (action == 9) {
                    SpeedPrefs.saveUnits(settings, 4);
                } else if (action == 11) {
                    settings.getSharedPreferences("Values", Context.MODE_PRIVATE).edit().putInt("accuracy", settings.speedaccuracy).apply();
                } else {
                    SpeedPrefs.saveUnits(settings, 1);
                }
                backToMain(settings);
                break;
            }
        }
    }

    /** Returns from activity to MainActivity, as the screens do when no ad is shown. */
    public static void backToMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
