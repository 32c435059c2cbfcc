/*
 * Resumes, once the app-open ad is gone or absent, the step a screen held back for it, with action
 * deciding the owner's type. Every action other than 10 and 13 is handled as coming from a
 * SettingsClickListener: it saves one value under Values and then returns through
 * ActionCallback.backToMain. ActionCallback shares this scheme, with the action numbers split
 * between the two classes.
 */
package callbacks;

import actions.ActionCallback;

import android.content.Intent;

import app.handlers.DismissCallback;
import app.handlers.MainMenuClickListener;
import app.handlers.SettingsClickListener;

import org.obvetia.speedometer.MainActivity;
import org.obvetia.speedometer.Settings;

import prefs.SpeedPrefs;

/**
 * Runs, after the ad, what the caller runs without one. (Settings, 13) returns to MainActivity;
 * (SettingsClickListener, 11, 12, 14 or 15) saves units 3, units 5, the alarm on or units 2, then
 * returns; (MainMenuClickListener, 10) opens Settings.
 */
public final class SettingsCallback implements DismissCallback {

    public final Object owner;
    public final int action;

    public SettingsCallback(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onDismissed() {
        switch (action) {
            case 10: {
                // The MainActivity is finished after starting Settings, so it does not stay
                // underneath.
                MainActivity activity = ((MainMenuClickListener) owner).activity;
                activity.startActivity(new Intent(activity, Settings.class));
                activity.finish();
                break;
            }
            case 13: {
                ActionCallback.backToMain((Settings) owner);
                break;
            }
            default: {
                Settings settings = ((SettingsClickListener) owner).settings;
                if (action == 11) {
                    // Per SpeedPrefs.saveUnits, units 3 is m/s, 5 is ft/s and 2 is mph.
                    SpeedPrefs.saveUnits(settings, 3);
                } else if (action == 12) {
                    SpeedPrefs.saveUnits(settings, 5);
                } else if (action == 14) {
                    SpeedPrefs.saveSpeedLimitEnabled(settings, true);
                } else {
                    // Any action not matched above lands here, so it stores mph.
                    SpeedPrefs.saveUnits(settings, 2);
                }
                ActionCallback.backToMain(settings);
                break;
            }
        }
    }
}
