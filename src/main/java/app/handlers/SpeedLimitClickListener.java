package app.handlers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.obvetia.speedometer.MainActivity;

import prefs.SpeedPrefs;

/** The speed limit dialog's Set button: saves the limit of the current unit and turns the alarm on. */
public final class SpeedLimitClickListener implements View.OnClickListener {

    /** The keys SettingsClickListener saves the limits of units 1 to 5 under. */
    private static final String[] KEYS = {"speedkm", "speedmiles", "speedmeters", "speedknots", "speedfts"};

    public final MainMenuClickListener owner;
    public final EditText speedlimit;

    public SpeedLimitClickListener(MainMenuClickListener owner, EditText speedlimit) {
        this.owner = owner;
        this.speedlimit = speedlimit;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = owner.activity;
        // Empty or non-numeric text leaves limit at 0, which is rejected like in Settings.
        int limit = 0;
        try {
            limit = Integer.parseInt(String.valueOf(speedlimit.getText()));
        } catch (Exception ignored) {
        }
        if (limit > 1) {
            if (activity.distScale >= 1 && activity.distScale <= 5) {
                activity.getSharedPreferences("Values", Context.MODE_PRIVATE).edit().putInt(KEYS[activity.distScale - 1], limit).apply();
            }
            activity.alarmSpeed = limit;
            activity.alarmOn = true;
            SpeedPrefs.saveSpeedLimitEnabled(activity, true);
            // setAlarm starts a new alarm check, so a running one is dropped first.
            activity.alarmHandler.removeCallbacksAndMessages(null);
            activity.setAlarm();
            activity.dialog.dismiss();
        } else {
            Toast.makeText(activity, "Limit value must be greater than 1", Toast.LENGTH_LONG).show();
        }
    }
}
