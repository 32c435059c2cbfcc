/*
 * Handles taps inside the reset dialog built by MainMenuClickListener, reaching the activity
 * through that owner. The two check box actions only relabel the shared button. The button action
 * applies the chosen resets and then closes the dialog. Both boxes can be checked, so one tap may
 * clear distance and top speed together.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.obvetia.speedometer.R;

public final class ResetDialogClickListener implements View.OnClickListener {

    public final MainMenuClickListener owner;

    public ResetDialogClickListener(MainMenuClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

	public final int action;

@Override
	public void onClick(View view) {
	    switch (action) {
	        case 0: { // distance check box
				// Both boxes are read in either case, so the label reflects the pair: Reset if at
				// least one is checked, Cancel if neither is.
				if (owner.activity.agree1.isChecked() || owner.activity.agree2.isChecked()) {

					owner.activity.agreementBtn.setText("Reset");
				} else {
					owner.activity.agreementBtn.setText("Cancel");
				}
			
	            break;
	        }
	        case 1: { // top speed check box
				if (owner.activity.agree1.isChecked() || owner.activity.agree2.isChecked()) {

					owner.activity.agreementBtn.setText("Reset");

				} else {

					owner.activity.agreementBtn.setText("Cancel");

				}
			
	            break;
	        }
	        default: { // reset button
				// With neither box checked, the button labelled Cancel reaches this branch and
				// only dismisses the dialog.
				if (owner.activity.agree1.isChecked()) {
					owner.activity.mile.setText(owner.activity.getResources().getString(R.string.distance) + " : 0 " + owner.activity.distanceUnit);
					// Distance is zeroed in memory and on screen only. Unlike top speed, no
					// preference is written for it here.
					owner.activity.totalDistance = 0;

				}
				if (owner.activity.agree2.isChecked()) {

					owner.activity.topSpeed = 0;
					owner.activity.tripResetPending = true;
					owner.activity.top_speed.setText("0.00 " + owner.activity.speedUnit);

					// The stored top speed key follows distScale 1 to 5. Any other scale clears
					// top speed in memory and on screen but writes no preference.
					if (owner.activity.distScale == 1) {

						SharedPreferences sharedPreferences = owner.activity.getSharedPreferences("Values", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("topspeedkmh", 0);
						editor.apply();


					} else if (owner.activity.distScale == 2) {

						SharedPreferences sharedPreferences = owner.activity.getSharedPreferences("Values", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("topspeedmph", 0);
						editor.apply();

					} else if (owner.activity.distScale == 3) {

						SharedPreferences sharedPreferences = owner.activity.getSharedPreferences("Values", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("topspeedmps", 0);
						editor.apply();

					} else if (owner.activity.distScale == 4) {

						SharedPreferences sharedPreferences = owner.activity.getSharedPreferences("Values", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("topspeedknots", 0);
						editor.apply();

					} else if (owner.activity.distScale == 5) {

						SharedPreferences sharedPreferences = owner.activity.getSharedPreferences("Values", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("topspeedfts", 0);
						editor.apply();
					}

				}

				// dismiss runs on every path, including when nothing was checked.
				owner.activity.dialog.dismiss();
			
	            break;
	        }
	    }
	}
}
