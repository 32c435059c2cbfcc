/*
 * Acts on the speed limit dialog of the owner's MainActivity. Enable/Disable flips alarmOn and
 * stores the new value under set_alarm, so a later start can read it. It then calls setAlarm and
 * closes the dialog.
 */
package app.handlers;

import android.view.View;

import org.obvetia.speedometer.MainActivity;

import prefs.SpeedPrefs;

/** The speed limit dialog's Cancel (action 0) and Enable/Disable (action 1) buttons. */
public final class ToggleClickListener implements View.OnClickListener {

    public final MainMenuClickListener owner;
    public final int action;

    public ToggleClickListener(MainMenuClickListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = owner.activity;
        switch (action) {
            case 0: {
                activity.dialog.dismiss();
                break;
            }
            default: {
                activity.alarmOn = !activity.alarmOn;
                SpeedPrefs.saveSpeedLimitEnabled(activity, activity.alarmOn);
                // Once alarmOn is false, SpeedUpdateTask's alarm check stops reposting itself.
                activity.setAlarm();
                activity.dialog.dismiss();
                break;
            }
        }
    }
}
