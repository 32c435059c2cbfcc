package app.handlers;

import android.view.View;

import org.obvetia.speedometer.MainActivity;

/**
 * Timed work for MainActivity. 0 is the alarm check, 1 the GPS signal wait, 2 ends the back-press
 * window, 3 shows the banner container.
 */
public final class SpeedUpdateTask implements Runnable {

    public final MainActivity activity;
    public final int action;

    public SpeedUpdateTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: { // alarm check, repeated every 500 ms while the alarm is on
                if (activity.alarmOn) {
                    if (activity.totalSpeed > activity.alarmSpeed && activity.mediaPlayer != null) {
                        activity.mediaPlayer.start();
                    }
                    activity.alarmHandler.postDelayed(this, 500L);
                }
                break;
            }
            case 1: { // wait for a GPS signal
                activity.updateGpsStatus();
                break;
            }
            case 2: { // a later back press asks again
                activity.exit = false;
                break;
            }
            default: { // setupAds has already added the banner
                activity.adBannerContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
