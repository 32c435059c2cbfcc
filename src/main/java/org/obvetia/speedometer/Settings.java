/*
 * Settings screen that also shows a live speed reading from GPS. onCreate reads the theme,
 * accuracy mode, orientation and distance unit from the "Values" preferences, applies them to the
 * views and to the offset and conversion fields, and wires click listeners. It then posts ad setup
 * on the ad container and, if location permission is held, registers for GPS updates.
 * onLocationChanged converts each fix's speed with speedunit and adds an offset chosen by speed
 * range before showing it. Back and the close button go through the AdManager singleton when it
 * exists, and otherwise open MainActivity directly.
 */
package org.obvetia.speedometer;

import app.actions.ViewAction;
import app.ads.BannerAdView;
import app.handlers.AdManager;
import app.handlers.SettingsClickListener;
import app.permissions.PermissionUtils;

import actions.ActionCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callbacks.SettingsCallback;

import prefs.SpeedPrefs;

public class Settings extends Activity implements LocationListener {
    public Button b1, b2, b3, b4, back;

    /**
     * Theme selector read from "state_activity" with default 1; onCreate styles the screen for the
     * values 1, 3, 5 and 7 and leaves any other value at the layout's own look.
     */
    public int activity_state;

    public TextView b5, text_meter, textSpeed, speedView;
    public Button irecd, b6, iinfo, speed;

    public FrameLayout adcontainer;
    public BannerAdView locationBannerAdView;

    public LocationManager locationManager;
    public float speedunit = 0; // Factor from m/s to the selected speed unit
    /**
     * Read from "accuracy": 1 switches to the smaller offset set and checks the low-speed box; 0
     * keeps the default offsets and checks the high-speed box; any other value keeps the default
     * offsets but checks the low-speed box.
     */
    public int speedaccuracy = 0;
    public CheckBox gps_accuracy, finegps_accuracy; // accuracy of GPS Readings

    /*
        Offsets added to the displayed speed, by speed range.
         */
    public int offset_a = 2;
    public int offset_b = 4;
    public int offset_c = 5;
    public int offset_d = 8;
    public int offset_e = 11;
    public int offset_f = 15;
    /**
     * offset_g applies to readings from 600 to 899, while offset_f covers every reading from 120
     * to 599.
     */
    public int offset_g = 26;
    public static final int value = 0;
    /*
        The selected distance unit.
         */
    public int dis_scale;
    /**
     * Alarm speed in the chosen unit, read from SpeedPrefs in onCreate and shown in b5 once
     * permission is held.
     */
    public int speed_limit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("Values", MODE_PRIVATE);
        // With no stored value the default 1 applies, giving the dark blue background.
        activity_state = sharedPreferences.getInt("state_activity", 1);

        b1 = findViewById(R.id.kmph);
        b2 = findViewById(R.id.km);
        b3 = findViewById(R.id.orient);
        b4 = findViewById(R.id.gps_enable);
        back = findViewById(R.id.back);
        b1.setOnClickListener(new SettingsClickListener(this,9));
        b2.setOnClickListener(new SettingsClickListener(this,10));
        b3.setOnClickListener(new SettingsClickListener(this,0));
        b4.setOnClickListener(new SettingsClickListener(this,1));
        back.setOnClickListener(new SettingsClickListener(this,2));

        irecd = findViewById(R.id.irecd);
        b6 = findViewById(R.id.kmi);
        b5 = findViewById(R.id.level);
        iinfo = findViewById(R.id.iinfo);
        text_meter = findViewById(R.id.home);
        textSpeed = findViewById(R.id.text_speed_unit);
        speedView = findViewById(R.id.speed_view);
        speed = findViewById(R.id.speed);
        finegps_accuracy = findViewById(R.id.high_speed_gps);
        gps_accuracy = findViewById(R.id.low_speed_gps);

        //Accuracy Check
        SharedPreferences sp;

        sp = getSharedPreferences("Values", MODE_PRIVATE);
        speedaccuracy = sp.getInt("accuracy", 0);
        // Accuracy mode 1 lowers every offset; for example, a reading of 60 falls in the 52 to 99
        // range and shows 60 + 3 = 63 instead of 60 + 8 = 68.
        if (speedaccuracy == 1) {
            offset_a = 1;
            offset_b = 1;
            offset_c = 2;
            offset_d = 3;
            offset_e = 4;
            offset_f = 9;
            offset_g = 12;
        }
        if (speedaccuracy == 0) {
            finegps_accuracy.setChecked(true);
        } else {
            gps_accuracy.setChecked(true);
        }

        finegps_accuracy.setOnClickListener(new SettingsClickListener(this,3));
        gps_accuracy.setOnClickListener(new SettingsClickListener(this,4));
        speed.setOnClickListener(new SettingsClickListener(this,5));

        //orientation Check
        sharedPreferences = getSharedPreferences("Values", MODE_PRIVATE);
        int getI = sharedPreferences.getInt("getI", 0); // orientation Landscape or portrait
        // A stored 1 locks landscape and 0, the default, locks portrait; any other value leaves
        // orientation as the system chooses.
        if (getI == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (getI == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Each recognised theme state sets the background of anim_scren. State 5 also turns the
        // accuracy texts and the meter label black, while the others make the label grey.
        if (activity_state == 1) {
            RelativeLayout rlo = findViewById(R.id.anim_scren);
            rlo.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            text_meter.setTextColor(getResources().getColor(R.color.grey));
        }
        if (activity_state == 3) {
            RelativeLayout rlo = findViewById(R.id.anim_scren);
            rlo.setBackgroundColor(getResources().getColor(R.color.black));
            text_meter.setTextColor(getResources().getColor(R.color.grey));
        }
        if (activity_state == 5) {
            RelativeLayout rlo = findViewById(R.id.anim_scren);
            rlo.setBackgroundColor(getResources().getColor(R.color.gradiant_color_backgroung));

            gps_accuracy.setTextColor(getResources().getColor(R.color.black));
            TextView text = findViewById(R.id.text_accuracy);
            text.setTextColor(getResources().getColor(R.color.black));
            finegps_accuracy.setTextColor(getResources().getColor(R.color.black));


            text_meter.setTextColor(getResources().getColor(R.color.black));
        }
        if (activity_state == 7) {
            RelativeLayout rlo = findViewById(R.id.anim_scren);
            rlo.setBackgroundResource(R.drawable.space);
            text_meter.setTextColor(getResources().getColor(R.color.grey));
        }
        /*
          dis_scale variable for checking the distance unit
         */
        SharedPreferences spd;
        spd = getSharedPreferences("Values", MODE_PRIVATE);
        // Defaults to 1 (km). A value outside 1 to 5 leaves the label unset, speed_limit at 0 and
        // speedunit at 0, so every fix displays "0".
        dis_scale = spd.getInt("dist_scale", 1);

        // Each unit code from 1 to 5 appends its unit to the say_dis string and loads that unit's
        // alarm speed from SpeedPrefs.
        if (dis_scale == 1) {
            text_meter.setText(getString(R.string.say_dis) + " / km");
            speed_limit = SpeedPrefs.getAlarmSpeedKmh(this);
        } else if (dis_scale == 2) {
            text_meter.setText(getString(R.string.say_dis) + " / mph");
            speed_limit = SpeedPrefs.getAlarmSpeedMph(this);
        } else if (dis_scale == 3) {
            text_meter.setText(getString(R.string.say_dis) + " / ms");
            speed_limit = SpeedPrefs.getAlarmSpeedMps(this);
        } else if (dis_scale == 4) {
            text_meter.setText(getString(R.string.say_dis) + " / Knots");
            speed_limit = SpeedPrefs.getAlarmSpeedKnots(this);
        } else if (dis_scale == 5) {
            text_meter.setText(getString(R.string.say_dis) + " / fts");
            speed_limit = SpeedPrefs.getAlarmSpeedFts(this);
        }

        /*
          speedunit converts m/s to the selected unit
         */

        if (dis_scale == 1) {
            // Multiplies the m/s reading from the fix; for example, 10 m/s becomes 36 km/h, and in
            // mph 10 × 2.23 = 22.3, which the int cast in onLocationChanged truncates to 22.
            speedunit = (float) 3.6;
            textSpeed.setText("km/h");
        } else if (dis_scale == 2) {
            speedunit = (float) 2.23;
            textSpeed.setText("mph");
        } else if (dis_scale == 3) {
            speedunit = (float) 1.0;
            textSpeed.setText("mps");
        } else if (dis_scale == 4) {
            speedunit = (float) 1.94;
            textSpeed.setText("Knots");
        } else if (dis_scale == 5) {
            speedunit = (float) 3.28084;
            textSpeed.setText("ft/s");
        }

        adcontainer = findViewById(R.id.adFrameLayout);

        // post defers ViewAction to the view's message queue, so ad setup runs on the UI thread
        // after this point rather than inline here.
        adcontainer.post(new ViewAction(this,6));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Returns early unless one of the two checks returns PERMISSION_GRANTED. Returning here
        // also skips the distance text, the ad container toggles and the listeners set below.
        if (PermissionUtils.checkPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && PermissionUtils.checkPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A minimum time of 0 and a minimum distance of 0 ask for every GPS fix; this activity is
        // the listener, and onDestroy removes it.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this);

        // A null location makes the display read "0" until the first real fix arrives.
        onLocationChanged((Location) null);
        b5.setText(String.valueOf(speed_limit));


        findViewById(R.id.ads_container).setVisibility(View.GONE);
        findViewById(R.id.app_version).setVisibility(View.VISIBLE);

        iinfo.setOnClickListener(new SettingsClickListener(this,6));
        irecd.setOnClickListener(new SettingsClickListener(this,7));

        b6.setOnClickListener(new SettingsClickListener(this,8));
    }

    /**
     * With an AdManager instance, the ad is shown and an ActionCallback built with this activity
     * takes over; without one, MainActivity opens and this screen finishes.
     */
    public void cls_btn(View v) {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().showAd(this, new ActionCallback(this, 10));
        } else {
            Intent i = new Intent(Settings.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Show Ads
        if (AdManager.getInstance() != null) {
            // The superclass back handling is never called, so leaving this screen depends on the
            // callback or on the direct MainActivity path below.
            AdManager.getInstance().showAd(this, new SettingsCallback(this,13));
        } else {
            Intent i = new Intent(Settings.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    public void paidapp(View v) {

        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.example.Pro_Speedometer"));
        // setPackage limits the view intent to the store app's package instead of offering every
        // handler.
        rateIntent.setPackage("com.android.vending");
        startActivity(rateIntent);

    }

    public void rateus(View v) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        // The listing link is built from this app's own package name, and no package restriction
        // is set, so any app that handles the link can open it.
        rateIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
        startActivity(rateIntent);
    }

    public void share(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Plain-text share with a fixed subject and link, offered through a chooser.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Accurate Speedometer");
        String shareMessage = "https://play.google.com/store/apps/details?id=org.example.speedometer";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            // getSpeed gives metres per second, which speedunit then converts.
            float speed = location.getSpeed();

            // The int cast truncates the value; for example, 4.9 m/s × 3.6 = 17.64 becomes 17,
            // which falls in 14 to 17 and with the default offsets shows 17 + 4 = 21.
            int value = (int) (speed * speedunit);
            // Low speeds are shown without an offset; 900 and above leave the display unchanged
            if (value < 12) {
                speedView.setText(String.valueOf(value));


            } else if (value < 14) {
                speedView.setText(String.valueOf(value + offset_a));


            } else if (value < 18) {

                speedView.setText(String.valueOf(value + offset_b));

            } else if (value < 52) {
                speedView.setText(String.valueOf(value + offset_c));

            } else if (value < 100) {
                speedView.setText(String.valueOf(value + offset_d));
            } else if (value < 120) {
                speedView.setText(String.valueOf(value + offset_e));
            } else if (value < 200) {
                speedView.setText(String.valueOf(value + offset_f));
            } else if (value < 250) {
                speedView.setText(String.valueOf(value + offset_f));

            } else if (value < 600) {
                speedView.setText(String.valueOf(value + offset_f));
            } else if (value < 900) {
                // Readings from 600 to 899 take the largest offset, offset_g.
                speedView.setText(String.valueOf(value + offset_g));
            }
        } else {
            // Reached through the null call from onCreate, which resets the display to "0".
            speedView.setText("0");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the GPS listener registered in onCreate
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {
        // Switching GPS off resets the display to "0"; the listener stays registered until
        // onDestroy.
        speedView.setText("0");

    }
}
