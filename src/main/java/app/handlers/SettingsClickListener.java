package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.obvetia.speedometer.MainActivity;
import org.obvetia.speedometer.R;
import org.obvetia.speedometer.Settings;

import prefs.SpeedPrefs;
import callbacks.SettingsCallback;
import actions.ActionCallback;

public final class SettingsClickListener implements View.OnClickListener {

    public final Settings settings;

    /**
     * action selects the branch. Actions 9, 0, 1 and 2 and the default save units 1, 3, 4, 5 and
     * 2. Actions 3 and 4 pick an accuracy, 5 saves it, 6 saves the speed limit, and 7 and 8 switch
     * sections.
     */
    public SettingsClickListener(Settings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    public final int action;


	@Override
	    public void onClick(View v) {
	        switch (action) {
	            case 0: {
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings, new SettingsCallback(this,11));
	                } else {
	                    // Proceed directly with the next action.
	
	                    // Units are saved before MainActivity is started.
	                    SpeedPrefs.saveUnits(settings, 3);
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	                break;
	            }
	
	            case 1: {
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings, new ActionCallback(this,9));
	                } else {
	                    // Proceed directly with the next action.
	
	                    SpeedPrefs.saveUnits(settings, 4);
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	                break;
	            }
	
	            case 2: {
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings, new SettingsCallback(this,12));
	                } else {
	                    // Proceed directly with the next action.
	
	                    SpeedPrefs.saveUnits(settings, 5);
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	                break;
	            }
	
	            case 3: { // fine accuracy
	                // The two boxes act as a pair: checking one unchecks the other. speedaccuracy
	                // (0 for fine, 1 for coarse) is kept only in memory until action 5 saves it.
	                settings.finegps_accuracy.setChecked(true);
	                settings.gps_accuracy.setChecked(false);
	                settings.speedaccuracy = 0;
	                break;
	            }
	
	            case 4: { // coarse accuracy
	                settings.gps_accuracy.setChecked(true);
	                settings.finegps_accuracy.setChecked(false);
	                settings.speedaccuracy = 1;
	                break;
	            }
	
	            case 5: { // save accuracy
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings,new ActionCallback(this,11));
	                } else {
	                    // Proceed directly with the next action.
	
	                    // Saves whichever mode action 3 or 4 last set.
	                    int a = settings.speedaccuracy;
	                    SharedPreferences sharedPreferences = settings.getSharedPreferences("Values", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor editor = sharedPreferences.edit();
	                    editor.putInt("accuracy", a);
	                    editor.apply();
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	                break;
	            }
	
	            case 6: { // update speed limit
	                
	                // Empty or non-numeric text fails to parse and leaves limit at 0, which the
	                // check below rejects.
	                int limit = 0;
	                try{
	                limit=Integer.parseInt(String.valueOf(settings.b5.getText()));}catch(Exception ignored){}
	                
	
	                // Zero, one and negative values are rejected with a toast, so the smallest
	                // saved limit is 2.
	                if(limit>1){
	
	                // The key depends on dis_scale 1 to 5. Any other scale saves no limit, but
	                // the flow still continues below.
	                if (settings.dis_scale == 1) {
	                    SharedPreferences sharedPreferences = settings.getSharedPreferences("Values", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor editor = sharedPreferences.edit();
	                    editor.putInt("speedkm", limit);
	                    editor.apply();
	                } else if (settings.dis_scale == 2) {
	                    SharedPreferences sharedPreferences = settings.getSharedPreferences("Values", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor editor = sharedPreferences.edit();
	                    editor.putInt("speedmiles", limit);
	                    editor.apply();
	                } else if (settings.dis_scale == 3) {
	                    SharedPreferences sharedPreferences = settings.getSharedPreferences("Values", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor editor = sharedPreferences.edit();
	                    editor.putInt("speedmeters", limit);
	                    editor.apply();
	                } else if (settings.dis_scale == 4) {
	                    SharedPreferences sharedPreferences = settings.getSharedPreferences("Values", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor editor = sharedPreferences.edit();
	                    editor.putInt("speedknots", limit);
	                    editor.apply();
	                } else if (settings.dis_scale == 5) {
	                    SharedPreferences sharedPreferences = settings.getSharedPreferences("Values", Context.MODE_PRIVATE);
	                    SharedPreferences.Editor editor = sharedPreferences.edit();
	                    editor.putInt("speedfts", limit);
	                    editor.apply();
	                }
	                
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings,new SettingsCallback(this,14));
	                } else {
	                    // Proceed directly with the next action.
	                    SpeedPrefs.saveSpeedLimitEnabled(settings, true);
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	
	            }else{
	
	                Toast.makeText(settings,"Limit value must be greater than 1",Toast.LENGTH_LONG).show();
	            }
	            break;
	        }
	
	            case 7: { // show permissions section
	
			         settings.findViewById(R.id.permission).setVisibility(View.VISIBLE);
				
			         settings.findViewById(R.id.lab).setVisibility(View.GONE);
				
			         settings.findViewById(R.id.log).setVisibility(View.GONE);
				
			         settings.findViewById(R.id.table).setVisibility(View.GONE);

	                break;
	            }
	
	            case 8: { // show logs section

			         settings.findViewById(R.id.permission).setVisibility(View.GONE);
	
			         settings.findViewById(R.id.table).setVisibility(View.GONE);
				
			         settings.findViewById(R.id.lab).setVisibility(View.GONE);
				
			         settings.findViewById(R.id.log).setVisibility(View.VISIBLE);

	                break;
	            }
	
	            case 9: {
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings, new ActionCallback(this,12));
	                } else {
	                    // Proceed directly with the next action.
	
	                    SpeedPrefs.saveUnits(settings, 1);
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	                break;
	            }
	
	            default: {
	                if (AdManager.getInstance() != null) {
	                    // Show the ad and register a callback for dismissal.
	                    AdManager.getInstance().showAd(settings, new SettingsCallback(this,15));
	                } else {
	                    // Proceed directly with the next action.
	
	                    SpeedPrefs.saveUnits(settings, 2);
	
	                    // Finish this activity and transition back to MainActivity.
	                    settings.startActivity(new Intent(settings, MainActivity.class));
	                    settings.finish();
	                }
	                break;
	            }
	        }
	    }
}
