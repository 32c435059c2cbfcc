/*
 * Shows the device's speed, top speed and trip and total distance, using LocationManager GPS fixes
 * that onLocationChanged turns into a corrected whole-number speed in the unit chosen in the
 * "Values" preferences. onCreate reads those preferences and sets the unit factors, theme, font,
 * orientation, alarm and ad banner. It then registers the GPS listener if a location permission is
 * held, and onRequestPermissionsResult repeats that registration once permission arrives. onStart
 * registers a second, fused location request through the Play services API manager, which onStop
 * removes, while onDestroy drops the GPS listener. Three handlers hold SpeedUpdateTask instances
 * that the activity posts for the alarm, the signal wait, the banner and the back-press window.
 */
package org.obvetia.speedometer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiSettings;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.NoOptions;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerKey;
import com.google.android.gms.common.api.internal.PendingRegistration;
import com.google.android.gms.common.api.internal.RegisterCall;
import com.google.android.gms.common.api.internal.RegistrationBuilder;
import com.google.android.gms.common.api.internal.RegistrationMessage;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.UnregisterCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.ListenerRequestBuilder;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationUpdatesCall;
import com.google.android.gms.tasks.DirectExecutor;
import com.google.android.gms.tasks.NoOpListener;
import com.google.android.gms.tasks.Task;

import app.ads.AdRequestBuilder;
import app.ads.AdRequestData;
import app.ads.AdSize;
import app.ads.BannerAdView;
import app.api.ClientSettingsBuilder;
import app.callbacks.ErrorListenerAdapter;
import app.calls.LocationSettingsCall;
import app.client.ServicesClient;
import app.device.DeviceChecker;

import app.handlers.FusedLocationCallback;
import app.handlers.DialogClickListener;
import app.handlers.LocationSettingsCallback;
import app.handlers.MainMenuClickListener;
import app.handlers.SpeedUpdateTask;
import app.locationsettings.LocationServicesApi;
import app.locationsettings.PriorityUtil;
import app.locationsettings.SettingsRequestBuilder;
import app.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.Locale;

import location.LocationHelper;

import org.obvetia.speedometer.services.AlarmService;

import permissions.LocationPermissionHelper;

import prefs.SpeedPrefs;

import theme.ThemeTinter;

/**
 * Acts as its own LocationListener, so the same instance goes to requestLocationUpdates and
 * removeUpdates. Its public fields are open to the helper objects that are handed this activity.
 */
public class MainActivity extends Activity implements LocationListener{
    public static final int DEFAULT_MODE = 0;
    /**
     * Request code matched in onActivityResult for the location settings resolution; the result is
     * only logged there.
     */
    public static final int REQUEST_CHECK_SETTINGS = 333;
    public TextView mile;
    public TextView reduce;
    public TextView trip;
    /**
     * Meters per displayed distance unit, set from distScale in onCreate: 1000 for km, 1609.34 for
     * miles, 1 for meters, 1852 for nautical miles, 0.304 for feet. Distances are kept in meters
     * and divided by this only when shown.
     */
    public float distanceDivisor;
    public TextView end;
    public String distanceUnit;
    public TextView mood;
    public TextView display;
    /**
     * Latest speed in the chosen unit after the range correction. It is reset to 0 by onPause and
     * applyOrientation.
     */
    public int totalSpeed;
    /**
     * Alarm threshold read from SpeedPrefs for the current unit; setAlarm shows it in alarmText.
     */
    public int alarmSpeed;
    /**
     * Highest corrected speed seen. Each unit stores it under its own key, so switching units
     * loads a separate record.
     */
    public int topSpeed;
    public ImageView statusimage;
    public ImageView one;
    public ImageView setting;
    public ImageView change_unit;
    public ImageView alarm;
    public ImageView menu;
    public ImageView five;
    public int mirrorState;
    public MediaPlayer mediaPlayer;
    /**
     * Copy of the "getI" preference that applyOrientation reads: 1 gives landscape and 0 gives
     * portrait.
     */
    public int orientationState;
    /**
     * Boxed value read from "set_alarm" with default true; setAlarm unboxes it to pick its branch.
     */
    public Boolean alarmOn;
    public Typeface font;
    /**
     * Theme number from "state_activity" with default 1. theme() handles 1, 3, 5 and 7.
     */
    public int themes;
    /**
     * Unit selector from "dist_scale" with default 1: 1 km/h, 2 mph, 3 m/s, 4 knots, 5 ft/s. It
     * picks speedFactor, distanceDivisor, the labels and the top-speed key.
     */
    public int distScale;
    /**
     * Multiplier from the m/s that Location.getSpeed returns to the chosen unit. For example, 10
     * m/s × 3.6 = 36 km/h, or 10 × 2.23 = 22.3 mph.
     */
    public float speedFactor;
    public TextView alarmText;
    public TextView reductionText;
    public String speedUnit;
    /**
     * From "accuracy": 1 makes onCreate swap in the smaller Relative offsets; any other value
     * keeps the defaults.
     */
    public int accuracyState;
    /**
     * Meters gathered over all trips, loaded from "ttldist" in onCreate and written back in
     * onPause.
     */
    public float totalDistance;
    /**
     * Meters for the current trip, loaded from "tripdist" and written back in onPause; a pending
     * reset zeroes it in onLocationChanged.
     */
    public float tripDistance;
    public FrameLayout adBannerContainer;
    public BannerAdView bannerAdView;
    public Dialog dialog;
    public CheckBox agree1;
    public LocationHelper locationHelper;
    public CheckBox agree2;
    public LocationManager locationManager;
    public Button agreementBtn;
    public TextView themeSpeed;
    public TextView statusText;
    public TextView convertUnit;
    public TextView top_speed;
    public TextView avg;
    public int first_start = 0;
    /**
     * Starts true, so the toggleFont call in onCreate applies the digital font first.
     */
    public Boolean font_bld = true;
    /**
     * 0 while waiting for a fix and 1 after the first non-null location. onProviderDisabled sets
     * it back to 0, and updateGpsStatus branches on it.
     */
    public int signalState = 0;
    public int check_error = 0;
    public int clickCount = 0;
    /**
     * Separate handlers let setAlarm, updateGpsStatus and onProviderDisabled clear one kind of
     * pending task with removeCallbacksAndMessages(null) and leave the others alone. Built without
     * a Looper argument, each binds to the thread that constructs the activity.
     */
    public final Handler alarmHandler = new Handler();
    public final Handler gpsHandler = new Handler();
    public final Handler mainHandler = new Handler();
    /**
     * While 0, onProviderDisabled may run checkLocationSettings; that run sets it to 1, and
     * onProviderEnabled clears it.
     */
    public int settingsChecked = 0;
    /**
     * currentLocation is the fix being handled. lastLocation is the distance anchor, which moves
     * only on the first fix or after a counted step over 0.9 m.
     */
    public Location currentLocation = null;
    public Location lastLocation = null;
    /**
     * When true, the next counted movement in onLocationChanged zeroes tripDistance in place of
     * adding to it, then clears the flag.
     */
    public boolean tripResetPending = false;
    /**
     * Corrections that onLocationChanged adds per speed band, in the displayed unit. These
     * defaults hold unless accuracyState is 1, when onCreate replaces them with 1, 2, 3, 5, 7, 9
     * and 12.
     */
    public int offset_a = 2;
    public int offset_b = 4;
    public int offset_c = 5;
    public int offset_d = 8;
    public int offset_e = 11;
    public int offset_f = 15;
    public int offset_g = 26;
    /**
     * Set by the first back press; while it is true, the next press ends the app.
     */
    public boolean exit = false;

    /**
     * The order of steps matters. Views must be found before toggleFont, setAlarm and theme use
     * them, and convertUnit must carry its label before setAlarm copies it into alarmText.
     */
    @SuppressLint({"WrongViewCast", "SourceLockedOrientationActivity"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //implements the method from the parent class.it runs only once when first start
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_main);

        // Keep screen ON all the time
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Request the location permission if it has not been granted
        if (!LocationPermissionHelper.hasLocationPermission(this)) {
            // onCreate does not wait for the answer. If the permission test near the end of this
            // method fails, onRequestPermissionsResult performs the GPS registration later.
            LocationPermissionHelper.requestLocationPermission(this);
        }

        //Initialize the Banner container
        adBannerContainer = findViewById(R.id.banner_container);

        //Show Banner Ads when the Activity Loads.
        adBannerContainer.post(new SpeedUpdateTask(this, 3));

        // Set up the fused location client and its callback
        LocationHelper locationHelper = new LocationHelper(1);
        locationHelper.context = this;
        locationHelper.client = new FusedLocationProviderClient(this, FusedLocationProviderClient.API, NoOptions.NO_OPTIONS, ApiSettings.DEFAULT_SETTINGS);
        locationHelper.callback = new FusedLocationCallback(locationHelper);
        // onStart and onStop read the client and callback through this field, so it must be set
        // before onStart runs. The local variable shadows the field until this assignment.
        this.locationHelper = locationHelper;
        locationHelper.errorListener = new ErrorListenerAdapter(this, 2);

        // setupAds adds the banner into adBannerContainer, so the container lookup above must come
        // first.
        setupAds();
        accuracyState = getSharedPreferences("Values", MODE_PRIVATE).getInt("accuracy", 0);

        if (accuracyState == 1) {
            //Speed Calculation Mode Is set to Relative
            offset_a=1;
            offset_b=2;
            offset_c=3;
            offset_d=5;
            offset_e=7;
            offset_f=9;
            offset_g=12;
        }

        // Apply the saved screen orientation
        applyOrientation();

        // The stored unit selector picks one of the five branches below.
        distScale = getSharedPreferences("Values", MODE_PRIVATE).getInt("dist_scale", 1);

        // Stored distances are meters; dividing by distanceDivisor happens only when they are
        // shown.
        totalDistance= getSharedPreferences("Values", MODE_PRIVATE).getFloat("ttldist", 0.0f);
        tripDistance = getSharedPreferences("Values", MODE_PRIVATE).getFloat("tripdist", 0.0f);


        //checks if it is kmh and initialize values for the text views
        if(distScale == 1){
            // Values of distScale outside 1 to 5 match no branch, leaving speedFactor and
            // distanceDivisor at 0 and the unit strings null.
            speedFactor =(float) 3.6;
            alarmSpeed = SpeedPrefs.getAlarmSpeedKmh(this);
            topSpeed =getSharedPreferences("Values", MODE_PRIVATE).getInt("topspeedkmh", 0);
            speedUnit ="km/h";
            distanceDivisor =1000;
            distanceUnit ="km";
        }
        //checks if it is mph and initialize values for the text views
        else if(distScale == 2){
            speedFactor =(float) 2.23;
            alarmSpeed = SpeedPrefs.getAlarmSpeedMph(this);
            topSpeed =getSharedPreferences("Values", MODE_PRIVATE).getInt("topspeedmph", 0);
            speedUnit ="mph";
            distanceDivisor =1609.34f;
            distanceUnit ="miles";
        }
        //checks if it is mps and initialize values for the text views
        else if(distScale == 3){
            speedFactor =(float) 1.00;
            alarmSpeed = SpeedPrefs.getAlarmSpeedMps(this);
            topSpeed =getSharedPreferences("Values", MODE_PRIVATE).getInt("topspeedmps", 0);
            speedUnit ="mps";
            distanceDivisor =1;
            distanceUnit ="meters";
        }
        //checks if it is knots and initialize values for the text views
        else if(distScale == 4){
            speedFactor =(float) 1.94;
            alarmSpeed = SpeedPrefs.getAlarmSpeedKnots(this);
            topSpeed =getSharedPreferences("Values", MODE_PRIVATE).getInt("topspeedknots", 0);
            speedUnit ="knots";
            distanceDivisor =1852;
            distanceUnit ="Nmi";
        }
        //checks if it is feets and initialize values for the text views
        else if(distScale == 5){
            speedFactor =(float) 3.28084;
            alarmSpeed =SpeedPrefs.getAlarmSpeedFts(this);
            topSpeed =getSharedPreferences("Values", MODE_PRIVATE).getInt("topspeedfts", 0);
            speedUnit ="ft/s";
            // Dividing meters by 0.304 gives feet; for example, 100 m / 0.304 ≈ 328.95 ft.
            distanceDivisor =0.304f;
            distanceUnit ="Feets";
        }

        //gets the views

        convertUnit = findViewById(R.id.convert_unit);
        alarmText = findViewById(R.id.alarm_text);
        reductionText = findViewById(R.id.reduction_text);
        menu = findViewById(R.id.menu);
        five = findViewById(R.id.five);
        one = findViewById(R.id.one);
        statusimage = findViewById(R.id.status_image);
            // The no-signal icon stays until onLocationChanged receives its first fix.
            statusimage.setImageResource(R.drawable.no_gps);
        // Loaded before toggleFont, which applies this typeface to themeSpeed.
        font = Typeface.createFromAsset(getAssets(), "fonts/digi_genrl.ttf");
        themeSpeed = findViewById(R.id.theme_speed);
        statusText = findViewById(R.id.status_text);
        change_unit = findViewById(R.id.change_unit);
        alarm = findViewById(R.id.alarm);
        Button resetBtn = findViewById(R.id.reset_btn);
        top_speed = findViewById(R.id.top_speed);
        avg = findViewById(R.id.avg);
        mile = findViewById(R.id.mile);
        reduce = findViewById(R.id.reduce);
        trip = findViewById(R.id.trip);
        display = findViewById(R.id.display);
        end = findViewById(R.id.end);
        mood = findViewById(R.id.mood);

        // The alarm defaults to on when the key was never written.
        alarmOn = getSharedPreferences("Values", MODE_PRIVATE).getBoolean("set_alarm", true);

        //loads the correct values in top speed and total distance
        top_speed.setText(getString(R.string.top_speed)+" : "+topSpeed+" "+speedUnit);
        Locale locale = Locale.ENGLISH;
        // Example: 2500 m stored on the km scale gives 2500 / 1000, printed as "2.50 km".
        // Locale.ENGLISH keeps a dot as the decimal mark on every device locale.
        mile.setText(String.format(locale, "%.2f", totalDistance / distanceDivisor)+ " " + distanceUnit);

        trip.setText(String.format(locale, "%.2f", tripDistance / distanceDivisor)+ " " + distanceUnit);


        // Show the speed unit label
        if(distScale == 1){
            // This label sits beside the speed and is copied into alarmText by setAlarm.
            convertUnit.setText("km/h");
            SpeedPrefs.getAlarmSpeedKmh(this);
        }
        else if(distScale == 2){
            convertUnit.setText("MPH");
            SpeedPrefs.getAlarmSpeedMph(this);
        }
        else if(distScale == 3){
            convertUnit.setText("mps");
            SpeedPrefs.getAlarmSpeedMps(this);
        }
        else if(distScale == 4){
            convertUnit.setText("Knots");
            SpeedPrefs.getAlarmSpeedKnots(this);
        }
        else if(distScale == 5){
            convertUnit.setText("ft/s");
            SpeedPrefs.getAlarmSpeedFts(this);
        }
        // Because font_bld starts true, this call sets the digital font and flips the flag to
        // false.
        toggleFont();

       //Relative or Accurate Mode
        if(accuracyState == 1){
            mood.setText("Relative");
        }

        // Apply the alarm state
        setAlarm();
        //get the icons
        setting = findViewById(R.id.setting);
        alarm = findViewById(R.id.alarm);
        change_unit = findViewById(R.id.change_unit);

        //gets the theme
        themes = getSharedPreferences("Values", MODE_PRIVATE).getInt("state_activity",1);

        //switches the theme of the screen
        theme();

        // Each menu icon gets a MainMenuClickListener with its own index, and the listener is
        // handed this activity.
        alarm.setOnClickListener(new MainMenuClickListener(this,0));

        change_unit.setOnClickListener(new MainMenuClickListener(this,1));

        setting.setOnClickListener(new MainMenuClickListener(this,2));

        one.setOnClickListener(new MainMenuClickListener(this,3));

        five.setOnClickListener(new MainMenuClickListener(this,4));

        menu.setOnClickListener(new MainMenuClickListener(this,5));

        //gets the service from the system
        locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        // Returning here skips GPS registration but leaves the screen fully set up.
        // locationManager is already assigned, so onDestroy can still call removeUpdates.
        if (PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Request GPS location updates with minTime = 0 and minDistance = 0
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this);
        // Passing null takes the no-location branch of onLocationChanged, which only shows 0.
        onLocationChanged((Location) null);

        // The signal wait starts only if GPS or the "fused" provider is on; otherwise
        // onProviderEnabled starts it later.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled("fused")) {
            // Wait for a GPS signal
            updateGpsStatus();
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    public final void applyOrientation() {
        // The shown speed value is cleared along with the orientation change.
        totalSpeed = 0;
        // 1 selects landscape and 0 portrait; any other stored value leaves the requested
        // orientation as it is.
        int state = getSharedPreferences("Values", MODE_PRIVATE).getInt("getI", 0);
        orientationState = state;
        if(state == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // In landscape, main_linear loses its padding and the rows are pushed to opposite
            // sides: back and forward go right, accuracy and end go left.
            RelativeLayout mBack = findViewById(R.id.back_row);
            LinearLayout mainLinear = findViewById(R.id.main_linear);
            mainLinear.setPadding(0, 0, 0, 0);
            RelativeLayout mForward = findViewById(R.id.forward_row);
            RelativeLayout mAccuracy = findViewById(R.id.accuracy_row);
            RelativeLayout mEnd = findViewById(R.id.end_row);
            mBack.setGravity(Gravity.RIGHT);
            mAccuracy.setGravity(Gravity.LEFT);
            mEnd.setGravity(Gravity.LEFT);
            mForward.setGravity(Gravity.RIGHT);
        }

        //set the screen to portrait mode
        else if(state == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * When on, the previous MediaPlayer is released, a new one is created and a task is scheduled
     * on alarmHandler after 500 ms.
     * When off, the player is stopped if present and every pending alarmHandler callback is
     * removed.
     */
    public final void setAlarm(){
        if(alarmOn){
            if(mediaPlayer != null){
                // Releasing the old player before creating a new one stops repeated calls, such as
                // the one in onCreate followed by the one in onResume, from holding two players.
                mediaPlayer.release();
            }
            mediaPlayer =MediaPlayer.create(this, R.raw.alarm);
            alarm.setImageResource(R.drawable.alarm_on);
            // The value is padded with spaces and reuses convertUnit's current text as the unit,
            // so that label must already be set.
            alarmText.setText("   "+alarmSpeed+" "+ convertUnit.getText()+"   ");

            // Each call posts one more task, so callers that repeat it clear alarmHandler first,
            // as onResume does.
            alarmHandler.postDelayed(new SpeedUpdateTask(this, 0),500L);

        }
        else if(!alarmOn) {
            alarm.setImageResource(R.drawable.alarm_off);
            alarmText.setText("Alarm Off");

            if(mediaPlayer != null){
                // The player is stopped but kept; the next call in the on branch releases it
                // before creating a new one.
                mediaPlayer.stop();
            }
            // A null token removes every pending callback and message on alarmHandler.
            alarmHandler.removeCallbacksAndMessages(null);

        }
    }

    // Waits for a GPS signal, or shows the speed status once a signal was found
    public final void updateGpsStatus() {
        // While no fix has arrived, a SpeedUpdateTask is queued 500 ms out. onLocationChanged sets
        // signalState to 1 on the first real location.
        if (signalState == 0) {
            gpsHandler.postDelayed(new SpeedUpdateTask(this, 1), 500L);
        } else if (signalState == 1) {
            // Once a fix exists, any pending wait task is dropped and the status shows the signal
            // text.
            gpsHandler.removeCallbacksAndMessages(null);
            statusText.setText(R.string.gps_signal);
        }
    }


    /**
     * Registers fused location updates on every start, paired with the removal in onStop. Only
     * fine location is checked here, so holding coarse permission alone only logs an error.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final void onStart() {
        super.onStart();

        int currentPermission = PermissionUtils.checkPermission(locationHelper.context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (currentPermission==PackageManager.PERMISSION_GRANTED) {
            // Start periodic location updates
            LocationRequest locationRequest=new LocationRequest();
            // Updates are asked for every 5 s and accepted as often as every 2 s. PriorityUtil
            // checks priority 100 before it is stored in the request.
            locationRequest.setInterval(5000L);
            locationRequest.setFastestInterval(2000L);
            PriorityUtil.checkPriority(100);
            locationRequest.priority = 100;
            GoogleApi client = locationHelper.client;
            FusedLocationCallback locationHandler = locationHelper.callback;
            // Callbacks are delivered on the main looper; the current thread's looper is a
            // fallback, checked for null.
            Looper looper = Looper.getMainLooper();
            if (looper == null) {
                looper = Looper.myLooper();
                Preconditions.checkNotNull(looper, "invalid null looper");
            }
            String simpleName = FusedLocationCallback.class.getSimpleName();
            Preconditions.checkNotNull(locationHandler, "Listener must not be null");
            // The holder ties the callback to the looper and the class simple name. onStop builds
            // a ListenerKey from the same callback and name to find this registration.
            ListenerHolder listenerHolder = new ListenerHolder(looper, locationHandler, simpleName);
            ListenerRequestBuilder listenerRequestBuilder = new ListenerRequestBuilder();
            listenerRequestBuilder.client = client;
            listenerRequestBuilder.active = true;
            listenerRequestBuilder.holder = listenerHolder;
            LocationUpdatesCall dispatchTask = new LocationUpdatesCall(listenerRequestBuilder, 4, locationRequest);
            RegistrationBuilder registrationTask = new RegistrationBuilder();
            registrationTask.updatesCall = dispatchTask;
            registrationTask.requestBuilder = listenerRequestBuilder;
            registrationTask.holder = listenerHolder;
            registrationTask.methodKey = 2436;
            ListenerKey listenerKey = listenerHolder.key;
            Preconditions.checkNotNull(listenerKey, "Key must not be null");
            ListenerHolder key;
            int methodKey;
            // key and methodKey are assigned inline, so the same holder and method key feed
            // RegisterCall, the released check and trackCall.
            RegisterCall registerCall = new RegisterCall(registrationTask, key = registrationTask.holder, methodKey = registrationTask.methodKey);
            UnregisterCall unregisterCall = new UnregisterCall(registrationTask, listenerKey);
            Preconditions.checkNotNull(key.key, "Listener has already been released.");
            GoogleApiManager apiManager = client.apiManager;
            Task task = new Task();
            // The task is tracked by the API manager first. The register and unregister pair then
            // goes to the manager's handler as message 8, tagged with the current call count.
            apiManager.trackCall(task, methodKey, client);
            PendingRegistration taskPair = new PendingRegistration(new RegistrationMethods(registerCall, unregisterCall), task);
            RegistrationMessage message = new RegistrationMessage(taskPair, apiManager.callCount.get(), client);
            Handler handler = apiManager.handler;
            handler.sendMessage(handler.obtainMessage(8, message));
        } else {
            Log.e("FusedLocationProvider", "Location permission not granted");
        }

    }
    @Override
    public final void onResume()
    {
        super.onResume();
        // onPause stopped the player and the alarm check; start them again
        alarmHandler.removeCallbacksAndMessages(null);
        // setAlarm posts a fresh task on each call, so clearing the handler first leaves one
        // pending alarm task in place of stacking them.
        setAlarm();
    }
    @Override
    public final void onPause()
    {
        super.onPause();
        //resets speed to 0 when the screen is placed at rest
        totalSpeed = 0;

        //save the trip dist and total dist
        // Distances are written on every pause so onCreate can reload them; apply writes in the
        // background. Top speed is saved as soon as it changes, in onLocationChanged.
        SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
        // Two separate editors each apply one key, and both write to the same "Values" file.
        editor.putFloat("tripdist",tripDistance);
        editor.apply();
        SharedPreferences.Editor prefs = getSharedPreferences("Values", MODE_PRIVATE).edit();
        prefs.putFloat("ttldist",totalDistance);
        prefs.apply();

        // Only stopped here; the next setAlarm call releases it and creates a new player.
        if(mediaPlayer != null){
            mediaPlayer.stop();
        }
        //stop call backs
        alarmHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Runs for every permission result. The warning appears only for request code 123 while
     * permission is still missing, but GPS registration runs whenever permission is now held,
     * whatever the code.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        try
        {
            if(requestCode==123 && !LocationPermissionHelper.hasLocationPermission(this))
            {
                // DeviceChecker decides which DialogClickListener variant, 0 or 1, handles the
                // dialog's OK and Cancel buttons.
                showLocationWarning(DeviceChecker.requiresPermissionCheck(this)
                        ? new DialogClickListener(this, 0)
                        : new DialogClickListener(this, 1));
            }
        }  catch(Exception e)
        {
            // Failures in the warning path are only printed, so the registration below still runs.
            e.printStackTrace();
        }
        if (LocationPermissionHelper.hasLocationPermission(this)) {

            locationManager = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);

            // Either fine or coarse permission is enough here, as in the test at the end of
            // onCreate.
            if (PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this);
                // Same sequence as the end of onCreate: register GPS, show 0, then start the
                // signal wait if a provider is on.
                onLocationChanged((Location) null);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled("fused")) {
                    // Wait for a GPS signal
                    updateGpsStatus();
                }
            }
        }
    }



    /**
     * Sets the background and the color of every text view for themes 3, 1, 5 and 7. Any other
     * number leaves the layout's own colors and skips SpeedPrefs.applyTheme.
     */
    public final void theme(){
        RelativeLayout back = findViewById(R.id.main_background);

        // Theme 3
        if(themes ==3){
            // Theme 3 shows speed, unit, total distance and trip in orange over black, and the
            // other texts in white.
            back.setBackgroundColor(getResources().getColor(R.color.black));
            ThemeTinter.tint(this, R.color.white, statusText);
            ThemeTinter.tint(this, R.color.orange, themeSpeed);
            ThemeTinter.tint(this, R.color.orange, convertUnit);
            ThemeTinter.tint(this, R.color.white, alarmText);
            ThemeTinter.tint(this, R.color.white, reductionText);
            ThemeTinter.tint(this, R.color.white, top_speed);
            ThemeTinter.tint(this, R.color.white, avg);
            ThemeTinter.tint(this, R.color.orange, mile);
            ThemeTinter.tint(this, R.color.white, reduce);
            ThemeTinter.tint(this, R.color.white, display);
            ThemeTinter.tint(this, R.color.orange, trip);
            ThemeTinter.tint(this, R.color.white, end);
            ThemeTinter.tint(this, R.color.white, mood);
            SpeedPrefs.applyTheme(this,themes);
        }
        // Theme 1
        else if(themes ==1){
            back.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            ThemeTinter.tint(this, R.color.white, statusText);
            ThemeTinter.tint(this, R.color.white, themeSpeed);
            ThemeTinter.tint(this, R.color.white, convertUnit);
            ThemeTinter.tint(this, R.color.white, alarmText);
            ThemeTinter.tint(this, R.color.white, reductionText);
            ThemeTinter.tint(this, R.color.white, top_speed);
            ThemeTinter.tint(this, R.color.white, avg);
            ThemeTinter.tint(this, R.color.white, mile);
            ThemeTinter.tint(this, R.color.white, reduce);
            ThemeTinter.tint(this, R.color.white, display);
            ThemeTinter.tint(this, R.color.white, trip);
            ThemeTinter.tint(this, R.color.white, end);
            ThemeTinter.tint(this, R.color.white, mood);
            SpeedPrefs.applyTheme(this,themes);
        }
        // Theme 5
        else if(themes ==5){
            // Theme 5 uses black text on every view over its background color.
            back.setBackgroundColor(getResources().getColor(R.color.gradiant_color_backgroung));
            ThemeTinter.tint(this, R.color.black, statusText);
            ThemeTinter.tint(this, R.color.black, themeSpeed);
            ThemeTinter.tint(this, R.color.black, convertUnit);
            ThemeTinter.tint(this, R.color.black, alarmText);
            ThemeTinter.tint(this, R.color.black, reductionText);
            ThemeTinter.tint(this, R.color.black, top_speed);
            ThemeTinter.tint(this, R.color.black, avg);
            ThemeTinter.tint(this, R.color.black, mile);
            ThemeTinter.tint(this, R.color.black, reduce);
            ThemeTinter.tint(this, R.color.black, display);
            ThemeTinter.tint(this, R.color.black, trip);
            ThemeTinter.tint(this, R.color.black, end);
            ThemeTinter.tint(this, R.color.black, mood);
            SpeedPrefs.applyTheme(this,themes);
        }
        // Theme 7 uses a background image
        else if(themes ==7){
            back.setBackgroundResource(R.drawable.space);
            ThemeTinter.tint(this, R.color.white, statusText);
            ThemeTinter.tint(this, R.color.white, themeSpeed);
            ThemeTinter.tint(this, R.color.white, convertUnit);
            ThemeTinter.tint(this, R.color.white, alarmText);
            ThemeTinter.tint(this, R.color.white, reductionText);
            ThemeTinter.tint(this, R.color.white, top_speed);
            ThemeTinter.tint(this, R.color.white, avg);
            ThemeTinter.tint(this, R.color.white, mile);
            ThemeTinter.tint(this, R.color.white, reduce);
            ThemeTinter.tint(this, R.color.white, display);
            ThemeTinter.tint(this, R.color.white, trip);
            ThemeTinter.tint(this, R.color.white, end);
            ThemeTinter.tint(this, R.color.white, mood);
            SpeedPrefs.applyTheme(this,themes);
        }
    }
    /**
     * Each call flips font_bld, so repeated calls alternate the speed font between the digital
     * typeface and bold sans-serif.
     */
    public final void toggleFont(){
        // Toggle between the digital font and the bold sans-serif font
        if(font_bld ==true){
            themeSpeed.setTypeface(font);
            font_bld=false;
        }
        else if(font_bld ==false)
        {
            themeSpeed.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            font_bld=true;
        }

    }

    /**
     * LocationManager calls this for each GPS fix, and onCreate and onRequestPermissionsResult
     * call it directly with null. A fix updates signal state, corrected speed, top speed and
     * distances; null only shows 0.
     */
    @Override
    //updating the location means to updating the speed
    public final void onLocationChanged(Location location) {
        if(location != null){
        // The first fix sets signalState to 1, which stops updateGpsStatus from re-posting its
        // wait task.
        if(signalState==0){
            //signals that the gps is fine
            statusimage.setImageResource(R.drawable.gps_signal);
            statusText.setText(R.string.gps_signal);
            signalState=1;
        }

       // get the speed from the location object
        //speedFactor-speed converted to km/h, for mph it will be (x*2.23), mps (x*1.00),knots (x*1.94) and feets (x*3.28084)
            totalSpeed = (int) (location.getSpeed() * speedFactor);

            //add a correction to totalSpeed that depends on the speed range
            if (totalSpeed < 12) {
                // Bands are tested from the bottom up, and each adds one offset once. The int cast
                // has already truncated, e.g. 3.2 m/s × 3.6 = 11.52 → 11, which is shown
                // uncorrected.
                themeSpeed.setText(String.valueOf(totalSpeed));
            }


            else if(totalSpeed < 14){
                totalSpeed= totalSpeed+ offset_a;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 18){
                totalSpeed= totalSpeed+ offset_b;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 52){
                totalSpeed= totalSpeed+ offset_c;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 100){
                // Example in km/h: 15 m/s × 3.6 = 54, which falls in this band and becomes 54 + 8
                // = 62, or 54 + 5 = 59 in Relative mode.
                totalSpeed= totalSpeed+ offset_d;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 120){
                totalSpeed= totalSpeed+ offset_e;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 200){
                // Every band from 120 up to 600 adds offset_f; for example, 130 becomes 145 with
                // the default offsets.
                totalSpeed= totalSpeed+ offset_f;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 250){
                totalSpeed= totalSpeed+ offset_f;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 600){
                totalSpeed= totalSpeed+ offset_f;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }
            else if(totalSpeed < 900){
                // From 900 up no branch matches. The number on screen keeps its earlier value,
                // while totalSpeed holds the uncorrected value, which still feeds the top-speed
                // test.
                totalSpeed= totalSpeed+ offset_g;
                themeSpeed.setText(String.valueOf(totalSpeed));
            }


            //modify the top_speed when the speed is exceeded the previous one
            if(totalSpeed >topSpeed){
                // Compares corrected values and saves a new record at once under the current
                // unit's key, unlike the distances, which are saved in onPause.
                topSpeed = totalSpeed;
                top_speed.setText(getString(R.string.top_speed)+" : "+topSpeed+" "+speedUnit);
                //checks for the scale of the speed and saves the corresponding top values
                if(distScale == 1){
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putInt("topspeedkmh",topSpeed);
                    editor.apply();
                    //end of kmh
                }
                else if(distScale == 2){
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putInt("topspeedmph",topSpeed);
                    editor.apply();
                    //end of mph
                }
                else if(distScale == 3){
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putInt("topspeedmps",topSpeed);
                    editor.apply();
                    //end of mps
                }
                else if(distScale == 4){
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putInt("topspeedknots",topSpeed);
                    editor.apply();
                    //end of knots
                }
                else if(distScale == 5){
                    SharedPreferences.Editor editor = getSharedPreferences("Values", MODE_PRIVATE).edit();
                    editor.putInt("topspeedfts",topSpeed);
                    editor.apply();
                    //end of feets
                }

            }
            //loads the Latitude and longitude of the present location
           location.getLatitude();
           location.getLongitude();
            currentLocation = location;

            // The first fix only becomes the anchor; distance counting starts from the second.
            if(lastLocation != null){
                float dist = currentLocation.distanceTo(lastLocation);
                // Keep the last location until the device has moved far enough
                if (!(dist > 0.9)) {
                    return;
                }
                tripDistance += dist;
                //reset the trip distance when requested
                if(tripResetPending == true){
                    tripDistance =0.0f;
                    tripResetPending = false;
                }
                totalDistance+=dist;
                Locale locale = Locale.ENGLISH;
                // Both labels refresh only on a counted step, using the same two-decimal format as
                // onCreate.
                trip.setText(String.format(locale, "%.2f", tripDistance /distanceDivisor) + " " + distanceUnit);
                mile.setText(String.format(locale, "%.2f", totalDistance /distanceDivisor)+ " " + distanceUnit);
            }

            lastLocation = currentLocation;

        }

        //no location
        else{
            // Shows 0 without changing totalSpeed, signalState or the distances.
            themeSpeed.setText("0");
        }
    }

    /**
     * Status changes need no action in this activity.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Restarts the signal wait, and clearing settingsChecked re-arms the settings check in
     * onProviderDisabled.
     */
    @Override
    public final void onProviderEnabled(String provider) {
        // Wait for a GPS signal
        updateGpsStatus();
        //allow the location settings check again
        settingsChecked = 0;
    }

    /**
     * Runs when either provider is turned off. It stops AlarmService if it is running, clears both
     * handlers and resets the display to the no-signal state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onProviderDisabled(String provider) {
        //reset the display
        try{
            if(isMyServiceRunning()){
                Intent serviceIntent = new Intent(MainActivity.this,AlarmService.class);
                stopService(serviceIntent);
            }
            // Clearing gpsHandler ends the signal-wait loop; onProviderEnabled starts it again.
            gpsHandler.removeCallbacksAndMessages(null);
            alarmHandler.removeCallbacksAndMessages(null);
            //signal that there is no gps
            statusimage.setImageResource(R.drawable.no_gps);
            statusText.setText(R.string.no_gps);
            signalState=0;
            themeSpeed.setText("0");

        // The check passes when either GPS or the fused provider is off. settingsChecked limits the
        // settings check to once until onProviderEnabled clears it. Every exception in this method
        // is swallowed, so a failure here still leaves the display reset but skips the settings
        // check.
        if (((!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                || (!locationManager.isProviderEnabled("fused"))) && settingsChecked == 0) {
            //setting not available
            settingsChecked = 1;
            //check permission
            if (LocationPermissionHelper.hasLocationPermission(this)) {
                // Runs only when permission is held, since the settings check builds a location
                // request.
                checkLocationSettings();
            }
        }
        } catch (Exception e){}
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Stop the alarm sound
        if(mediaPlayer != null){
            mediaPlayer.stop();
        }

        // Remove the fused location updates
        // Removes the fused updates registered in onStart by the same callback and class name. The
        // LocationManager GPS listener stays registered.
        GoogleApi client = locationHelper.client;
        String simpleName = FusedLocationCallback.class.getSimpleName();
        FusedLocationCallback locationHandler = locationHelper.callback;
        Preconditions.checkNotNull(locationHandler, "Listener must not be null");
        Preconditions.checkNotEmpty(simpleName, "Listener type must not be empty");
        // The removal's outcome is not used; completion is handed to NoOpListener through
        // DirectExecutor.
        client.doUnregisterEventListener(new ListenerKey(locationHandler, simpleName), 2418).addOnCompleteListener(DirectExecutor.INSTANCE, NoOpListener.INSTANCE);
    }

    /**
     * Asks Play services whether the current settings meet a priority-100 request every 1 s, with
     * a fastest interval of 500 ms. LocationSettingsCallback, given this activity, receives the
     * answer.
     */
    public final void checkLocationSettings() {
        ClientSettingsBuilder settingsClientBuilder = new ClientSettingsBuilder(MainActivity.this);
        settingsClientBuilder.addApi(LocationServicesApi.api);
        ServicesClient settingsClient = settingsClientBuilder.build();
        // The client is connected before the settings call is enqueued on it.
        settingsClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        PriorityUtil.checkPriority(100);
        locationRequest.priority = 100;
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(500L);
        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        arrayList.add(locationRequest);
        SettingsRequestBuilder settingsRequestBuilder = new SettingsRequestBuilder(arrayList,true,false);
        settingsClient.enqueue(new LocationSettingsCall(settingsClient, settingsRequestBuilder)).addListener(new LocationSettingsCallback(this, 0));
    }

    /**
     * A public method taking a View, the signature an XML onClick attribute needs; dialog must be
     * non-null when it runs.
     */
    public void cancelDiaog(View view) {
        dialog.cancel();
    }



    /**
     * Only logs the outcome of the settings request; other request codes and result codes do
     * nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the location settings request
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        //user clicked ok button
                        Log.i("ContentValues", "User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        //user clicked cancel button or request rejected
                        Log.i("ContentValues", "User chose not to make required location settings changes.");
                        break;
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Second press inside the window: finishAffinity closes this task's activities, and
        // System.exit(0) ends the process.
        if (exit) {
            super.onBackPressed();
            finishAffinity();
            System.exit(0);
        } else {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            //this will give the user some Delay to double press back button
            exit = true;
            // A SpeedUpdateTask for this activity is posted on the main looper 1.5 s later.
            new Handler(Looper.getMainLooper()).postDelayed(new SpeedUpdateTask(this, 2), 1500L);
        }
    }



    @Override
    public final void onDestroy() {
        // locationManager is assigned in onCreate before its permission check returns, so it is
        // set here even if no listener was registered.
        super.onDestroy();
        // Drops the GPS listener registered in onCreate or onRequestPermissionsResult
        locationManager.removeUpdates(this);
    }
    /**
     * Goes straight to Activity's own back handling, so it does not use the double-press check in
     * onBackPressed.
     */
    public void exitApp(View view) {
            super.onBackPressed();

    }

    public void cancelDiaogReward(View view) {
        throw null;
    }

    /**
     * Matches AlarmService by its full class name against the running services. On recent Android
     * versions, getRunningServices reports only the caller's own services, and those are all this
     * check needs.
     */
    public final boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices
                (Integer.MAX_VALUE)) {
            if (AlarmService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;

    }

    // Load the adaptive banner ad
    public final void setupAds() {

            bannerAdView = new BannerAdView(this);
            bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adBannerContainer.addView(bannerAdView);

            // Get Screen Width (in DP) to define the Banner Ad Size
            Display display =
                    getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics= new DisplayMetrics();
                    display.getMetrics(outMetrics);
            float widthPixels=outMetrics.widthPixels;
            float density=outMetrics.density;
            // Width in dp: for example, 1080 px at density 2.75 gives 392.7, which is truncated to
            // 392.
            int adWidth = (int) (widthPixels/ density);


            AdSize adSize = AdSize.anchoredAdaptive(this, adWidth);
            bannerAdView.setAdSize(adSize);

            // Request a collapsible banner anchored to the bottom
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");

            // Pass network extras to the ad request
            AdRequestBuilder request = new AdRequestBuilder();
            request.addNetworkExtras(extras);

            // Build the ad request
            AdRequestData adRequest = new AdRequestData(request);

            // Load the Adaptive Banner ad.
            bannerAdView.loadAd(adRequest);


    }

    /**
     * The dialog is not cancelable, so it closes only through OK or Cancel. alertClick handles
     * both buttons.
     */
    public final void  showLocationWarning(DialogInterface.OnClickListener alertClick)
    {
        AlertDialog.Builder
                builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setCancelable(false);
        builder.setMessage("You must allow this app to access Location Permission from the " +
                "settings or app will not work");
        builder.setPositiveButton("OK", alertClick);
        builder.setNegativeButton("Cancel", alertClick);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    }
