/*
 * Handles clicks on the main speedometer screen, and the action number fixed at construction picks
 * the branch. Each branch works on fields of the MainActivity it holds: it builds dialogs, changes
 * theme or mirroring, leaves for Settings, or saves a toggle state and reloads. clickCount is
 * raised by several branches and read by others to decide whether to show an ad through AdManager
 * first. Only the style branch resets it. Dialog child listeners receive this listener and reach
 * the activity through it.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import org.obvetia.speedometer.MainActivity;
import org.obvetia.speedometer.R;
import org.obvetia.speedometer.Settings;

import actions.ActionCallback;
import callbacks.SettingsCallback;
import app.tasks.NoOpDismissCallback;
import prefs.SpeedPrefs;

/** Click handlers for MainActivity's buttons. */
public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

	@Override
	public void onClick(View view) {
	    // Actions 0 to 4 have their own branches, and any other value falls to the default toggle
	    // branch.
	    switch (action) {
	        case 0: { // speed limit dialog
				Animation bounce = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce);
				activity.alarm.startAnimation(bounce);
				// Opening this dialog adds to clickCount, which the settings, style and default
				// branches later compare against their ad thresholds.
				activity.clickCount = activity.clickCount + 1;
			
				activity.dialog = new Dialog(activity);
				activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				activity.dialog.setContentView(R.layout.alertdialogsetspeedlimit);
				
				// Because the dialog is not cancelable, back presses and outside taps leave it
				// open.
				activity.dialog.setCancelable(false);
				
				final EditText speedlimit = activity.dialog.getWindow().findViewById(R.id.limit);

				// limit stays 0 when distScale is outside 1 to 5, so the field then shows 0.
				int limit = 0;
				// Each distScale value from 1 to 5 reads its own stored alarm speed from
				// SpeedPrefs.
				if (activity.distScale == 1) {
					limit = SpeedPrefs.getAlarmSpeedKmh(activity);
				} else if (activity.distScale == 2) {
					limit = SpeedPrefs.getAlarmSpeedMph(activity);
				} else if (activity.distScale == 3) {
					limit = SpeedPrefs.getAlarmSpeedMps(activity);
				} else if (activity.distScale == 4) {
					limit = SpeedPrefs.getAlarmSpeedKnots(activity);
				} else if (activity.distScale == 5) {
					limit = SpeedPrefs.getAlarmSpeedFts(activity);
				}
				speedlimit.setText(String.valueOf(limit));

				Button cancel = activity.dialog.getWindow().findViewById(R.id.cancellimit);
				cancel.setOnClickListener(new ToggleClickListener(this, 0));


				final Button enable = activity.dialog.getWindow().findViewById(R.id.enablelimit);

				// alarmOn picks the label, so the button offers the opposite of the current alarm
				// state.
				if (activity.alarmOn == true) {
					enable.setText("Disable");
				} else if (activity.alarmOn == false) {
					enable.setText("Enable");
				}

				enable.setOnClickListener(new ToggleClickListener(this,1));


				final Button set = activity.dialog.getWindow().findViewById(R.id.setlimit);
				// The set listener is handed the limit field, so the value typed there is
				// available when set is tapped.
				set.setOnClickListener(new SpeedLimitClickListener(this, speedlimit));
				// show comes last, after every view is filled and wired.
				activity.dialog.show();
			
	            break;
	        }
	        case 1: { // reset dialog
				Animation bounce = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce);
				activity.change_unit.startAnimation(bounce);
				activity.clickCount = activity.clickCount + 1;

				activity.dialog = new Dialog(activity);
				activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				activity.dialog.setContentView(R.layout.resetdialog);
				activity.dialog.setCancelable(false);


				// The two check boxes and the button are kept on the activity so
				// ResetDialogClickListener can read and relabel them later.
				activity.agree1 = activity.dialog.getWindow().findViewById(R.id.resetdistance);
				activity.agree2 = activity.dialog.getWindow().findViewById(R.id.resettopspeed);
				activity.agreementBtn = activity.dialog.getWindow().findViewById(R.id.resetbtn);
				// The button starts as Cancel. ResetDialogClickListener switches it to Reset when
				// either box is checked and back to Cancel when both are clear.
				activity.agreementBtn.setText("Cancel");

			
				activity.agree1.setOnClickListener(new ResetDialogClickListener(this,0));
				activity.agree2.setOnClickListener(new ResetDialogClickListener(this,1));

			
				// Action 2 reaches that listener's default branch, which applies the checked
				// resets and dismisses the dialog.
				activity.agreementBtn.setOnClickListener(new ResetDialogClickListener(this, 2));
				activity.dialog.show();
			
	            break;
	        }
	        case 2: { // settings
				Animation bounce = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce);
				activity.setting.startAnimation(bounce);

				// Pending handler work is dropped before leaving the screen. Any exception here,
				// such as from a null handler, is ignored so navigation still goes ahead.
				try {
					activity.gpsHandler.removeCallbacksAndMessages(null);
					activity.alarmHandler.removeCallbacksAndMessages(null);
					activity.mainHandler.removeCallbacksAndMessages(null);
				} catch (Exception x) {
				}

				if (activity.mediaPlayer != null) {

					activity.mediaPlayer.stop();

				}

				if (AdManager.getInstance() != null) {

					// With an ad manager present, an ad is shown only if clickCount is above 0,
					// and SettingsCallback with action 10 is passed as its dismissal callback.
					// Otherwise Settings starts directly and this activity finishes.
					if (activity.clickCount > 0) {

						AdManager.getInstance().showAd(activity, new SettingsCallback(this,10));
					} else {

						activity.startActivity(new Intent(activity, Settings.class));
						activity.finish();
					}


				} else {
					activity.startActivity(new Intent(activity, Settings.class));
					activity.finish();

				}
			
	            break;
	        }
	        case 3: { // style switch
				Animation bounce = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce);
				activity.one.startAnimation(bounce);

				// Above three clicks an ad is requested when AdManager exists. The theme step
				// below still runs right after that call, and clickCount then goes back to 0.
				if (activity.clickCount > 3) {
					if (AdManager.getInstance() != null) {
						AdManager.getInstance().showAd(activity, new NoOpDismissCallback(6));
					}


					// themes cycles from 1 to 8, and 8 wraps to 1 (for example 7 -> 8 -> 1).
					if (activity.themes == 8) {

						activity.themes = 1;
					} else {
						activity.themes = activity.themes + 1;
					}


					// theme() runs only on odd theme numbers, while toggleFont runs on every step.
					// For example, 2 -> 3 calls both, but 3 -> 4 calls toggleFont only.
					if (activity.themes == 1 || activity.themes == 3 || activity.themes == 5 || activity.themes == 7) {

						activity.theme();
					}


					activity.toggleFont();


					activity.clickCount = 0;

				} else {


					if (activity.themes == 8) {

						activity.themes = 1;
					} else {
						activity.themes = activity.themes + 1;
					}


					if (activity.themes == 1 || activity.themes == 3 || activity.themes == 5 || activity.themes == 7) {

						activity.theme();
					}
				    
				    
				    activity.toggleFont();		
				    
				    
				    // Below the threshold the click only adds to clickCount. Starting from 0, four
				    // style clicks raise it to 4, and the fifth shows the ad.
				    activity.clickCount = activity.clickCount + 1;
				    
				    
				}
			
	            break;
	        }
	        case 4: { // mirror the display
				Animation bounce = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce);
				activity.five.startAnimation(bounce);


				activity.clickCount = activity.clickCount + 1;


				// mirrorState alternates between 0, where views have scaleX 1, and 1, where they
				// have scaleX -1 and appear flipped horizontally. Any other value changes nothing.
				if (activity.mirrorState == 0) {

					// A view added to the display must appear in both lists, or it stays flipped
					// or unflipped on its own.
					activity.themeSpeed.setScaleX(-1);
					activity.reductionText.setScaleX(-1);
					activity.convertUnit.setScaleX(-1);
					activity.mile.setScaleX(-1);
					activity.trip.setScaleX(-1);
					activity.display.setScaleX(-1);
					activity.avg.setScaleX(-1);
					activity.reduce.setScaleX(-1);
					activity.end.setScaleX(-1);
					activity.top_speed.setScaleX(-1);
					activity.alarmText.setScaleX(-1);
					activity.mood.setScaleX(-1);

					activity.mirrorState = 1;

				} else if (activity.mirrorState == 1) {

					activity.themeSpeed.setScaleX(1);
					activity.reductionText.setScaleX(1);
					activity.convertUnit.setScaleX(1);
					activity.mile.setScaleX(1);
					activity.trip.setScaleX(1);
					activity.display.setScaleX(1);
					activity.avg.setScaleX(1);
					activity.reduce.setScaleX(1);
					activity.end.setScaleX(1);
					activity.top_speed.setScaleX(1);
					activity.alarmText.setScaleX(1);
					activity.mood.setScaleX(1);


					activity.mirrorState = 0;
				}
			
	            break;
	        }
	        default: { // toggle state and reload
				// Above two clicks, this branch only requests an ad, with ActionCallback action 8
				// as the dismissal callback. With no AdManager, the click has no effect at all.
				if (activity.clickCount > 2) {
					if (AdManager.getInstance() != null) {
						AdManager.getInstance().showAd(activity, new ActionCallback(this,8));
					}
				} else {


					Animation bounce = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce);
					activity.menu.startAnimation(bounce);


					// Playback and pending handler work stop before recreate, so queued work is
					// removed before the activity is rebuilt. Any exceptions are swallowed.
					try {
						if (activity.mediaPlayer != null) {

							activity.mediaPlayer.stop();

						}


						activity.mainHandler.removeCallbacksAndMessages(null);

						activity.gpsHandler.removeCallbacksAndMessages(null);

						activity.alarmHandler.removeCallbacksAndMessages(null);
					} catch (Exception e) {
					}


					// The opposite toggle state is saved before reloading. An orientationState
					// other than 0 or 1 saves nothing, but the screen still reloads.
					if (activity.orientationState == 1) {
						SpeedPrefs.saveToggleState(activity, 0);
					} else if (activity.orientationState == 0) {
						SpeedPrefs.saveToggleState(activity, 1);
					}


					// recreate runs last, after playback and handler work have stopped and the
					// toggle state has been saved.
					activity.recreate();
				}
			
	            break;
	        }
	    }
	}
}
