/*
 * Drives MainActivity under Robolectric the way a user would: it sends simulated GPS fixes through
 * Screens, clicks the icons and dialog buttons, and moves the lifecycle with an
 * ActivityController. Each test then checks the screen texts, the activity's fields and the
 * "Values" shared preferences, which the activity reads at start and writes as it runs. Several
 * tests save a value and then build a second MainActivity to check that the value is read back at
 * start-up. Every test except the permission one grants location before its first launch. The
 * expected speeds include the offsets the activity adds for each band and accuracy mode.
 */
package org.obvetia.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.BannerAdView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvetia.speedometer.services.AlarmService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the store the activity itself uses. Robolectric gives each test a fresh application,
     * so only values written earlier in the same test are seen by the next launch.
     */
    private static SharedPreferences values() {
        return Screens.app().getSharedPreferences("Values", Context.MODE_PRIVATE);
    }

    /**
     * Location is granted before setup so the activity finds the permission and registers for
     * updates. setup() then runs create, start and resume.
     */
    private static ActivityController<MainActivity> launch() {
        Screens.grantLocation();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due. This is
     * how tests reach delayed checks such as the GPS timeout and the back-to-exit reset.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the shadow recorded when the drawable was made, which tells which
     * icon is on screen.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The click opens a dialog, and the last dialog the shadow tracked is returned so its views
     * can be found and clicked.
     */
    private static Dialog tapForDialog(View icon) {
        icon.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void speedWaitsForASignalThenGetsTheOffsetOfItsBand() {
        MainActivity main = launch().get();
        // After two seconds with no fix, the status reads "No GPS" and work is still queued on
        // gpsHandler.
        idle(2000);
        assertEquals("No GPS", main.statusText.getText().toString());
        assertTrue(main.gpsHandler.hasMessagesOrCallbacks());
        Screens.fix(3f, 0); // 10.8 km/h: below 12, no offset
        // 3 m/s × 3.6 = 10.8 km/h, which is shown truncated as 10.
        assertEquals("10", main.themeSpeed.getText().toString());
        assertEquals("GPS Signal", main.statusText.getText().toString());
        assertEquals(R.drawable.gps_signal, image(main.statusimage));
        // 600 ms after a fix, nothing is left queued on gpsHandler.
        idle(600);
        assertFalse(main.gpsHandler.hasMessagesOrCallbacks());
        Screens.fix(5.6f, 0); // 20 km/h
        // 5.6 m/s is 20.16 km/h, which accurate mode shows as 25.
        assertEquals("25", main.themeSpeed.getText().toString());
        Screens.fix(62f, 0); // 223 km/h: the 200-249 band adds offset_f
        // 62 m/s is 223.2 km/h; the display shows 238, which is 15 above the truncated 223.
        assertEquals("238", main.themeSpeed.getText().toString());
        assertEquals("Accurate", text(main, R.id.mood));

        // Accuracy 1 selects relative mode at the next start, so the same 20.16 km/h then shows 23
        // instead of 25.
        values().edit().putInt("accuracy", 1).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.fix(5.6f, 0);
        assertEquals("23", main.themeSpeed.getText().toString());
        assertEquals("Relative", text(main, R.id.mood));
    }

    @Test
    public void eachUnitHasItsLabelFactorAndDistanceUnit() {
        // The arrays are indexed by dist_scale − 1, so scales 1 to 5 map in order to km/h, MPH,
        // mps, Knots and ft/s.
        String[] labels = {"km/h", "MPH", "mps", "Knots", "ft/s"};
        String[] speeds = {"41", "27", "10", "24", "37"}; // 10 m/s
        String[] distances = {"km", "miles", "meters", "Nmi", "Feets"};
        for (int units = 1; units <= 5; units++) {
            values().edit().putInt("dist_scale", units).commit();
            MainActivity main = launch().get();
            Screens.fix(10f, 0);
            assertEquals(labels[units - 1], main.convertUnit.getText().toString());
            // 10 m/s is 36 km/h, 22.4 mph, 10 m/s, 19.4 knots and 32.8 ft/s; every unit except mps
            // shows 5 above the truncated value.
            assertEquals(speeds[units - 1], main.themeSpeed.getText().toString());
            // With no movement yet, the distance reads 0.00 followed by that unit's distance name.
            assertEquals("0.00 " + distances[units - 1], main.mile.getText().toString());
        }
    }

    @Test
    public void topSpeedRisesIsSavedPerUnitAndKeptAfterARestart() {
        MainActivity main = launch().get();
        // The 10 m/s fix shows 41 km/h and becomes the top speed; the lower 5 m/s fix after it
        // leaves the top unchanged.
        Screens.fix(10f, 0);
        Screens.fix(5f, 0);
        assertEquals("Top Speed : 41 km/h", main.top_speed.getText().toString());
        // Only the key for the current unit is written, so the mph key keeps its default.
        assertEquals(41, values().getInt("topspeedkmh", 0));
        assertEquals(0, values().getInt("topspeedmph", 0));
        // A fresh activity reads the saved top speed back.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Top Speed : 41 km/h", main.top_speed.getText().toString());
    }

    @Test
    public void movesOverNinetyCentimetresAddUpAndAreKept() {
        // Scale 3 shows distance in meters, so the small moves below can be read directly.
        values().edit().putInt("dist_scale", 3).commit();
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // The first fix becomes the anchor at 0 m.
        Screens.fix(0f, 0);
        Screens.fix(0f, 0.5); // too small: the anchor stays
        assertEquals("0.00 meters", main.trip.getText().toString());
        // The move of 1.0 m from the anchor at 0 is counted, then 100 m more, giving 1 + 100 = 101
        // m on both trip and total.
        Screens.fix(0f, 1.0);
        Screens.fix(0f, 101.0);
        assertEquals("101.00 meters", main.trip.getText().toString());
        assertEquals("101.00 meters", main.mile.getText().toString());
        // Pausing saves the distances, and the new activity reads 101 back into both.
        controller.pause();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("101.00 meters", main.trip.getText().toString());
        assertEquals("101.00 meters", main.mile.getText().toString());
    }

    @Test
    public void speedLimitDialogSetsTogglesAndSoundsTheAlarm() {
        // Registers the alarm sound resource with the shadow media player, with a 10 s duration,
        // so the activity's player can load and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.obvetia.speedometer/" + R.raw.alarm),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        Dialog dialog = tapForDialog(main.alarm);
        // The defaults are a limit of 100 and a toggle labelled "Disable", because the alarm
        // starts on.
        assertEquals("100", ((EditText) dialog.findViewById(R.id.limit)).getText().toString());
        assertEquals("Disable", ((TextView) dialog.findViewById(R.id.enablelimit)).getText().toString());
        // Toggling closes the dialog, switches the icon and text to off, and saves set_alarm as
        // false.
        dialog.findViewById(R.id.enablelimit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Alarm Off", main.alarmText.getText().toString());
        assertEquals(R.drawable.alarm_off, image(main.alarm));
        assertFalse(values().getBoolean("set_alarm", true));

        dialog = tapForDialog(main.alarm);
        assertEquals("Enable", ((TextView) dialog.findViewById(R.id.enablelimit)).getText().toString());
        EditText limit = dialog.findViewById(R.id.limit);
        // A limit of 1 is rejected with a toast and the dialog stays open; 80 is then saved under
        // speedkm and turns the alarm on.
        limit.setText("1");
        dialog.findViewById(R.id.setlimit).performClick();
        assertEquals("Limit value must be greater than 1", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        limit.setText("80");
        dialog.findViewById(R.id.setlimit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(80, values().getInt("speedkm", 0));
        assertTrue(values().getBoolean("set_alarm", false));
        assertEquals("   80 km/h   ", main.alarmText.getText().toString());
        // 30 m/s is 108 km/h, above the 80 limit, so 600 ms later the player is playing.
        Screens.fix(30f, 0); // 119 km/h
        idle(600);
        assertTrue(main.mediaPlayer.isPlaying());
        controller.pause().resume(); // the alarm sounds again after a pause
        Screens.fix(30f, 0);
        idle(600);
        assertTrue(main.mediaPlayer.isPlaying());

        // Cancel only closes the dialog; alarmOn stays true.
        dialog = tapForDialog(main.alarm);
        dialog.findViewById(R.id.cancellimit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.alarmOn);
    }

    @Test
    public void resetDialogZeroesTheCheckedValues() {
        MainActivity main = launch().get();
        Screens.fix(10f, 0);
        // Two fixes 2000 m apart give a top speed and 2 km of distance to reset.
        Screens.fix(10f, 2000);
        Dialog dialog = tapForDialog(main.change_unit);
        TextView button = dialog.findViewById(R.id.resetbtn);
        // The button reads Reset while any box is checked and Cancel when none is; ticking the
        // same box twice shows both states.
        assertEquals("Cancel", button.getText().toString());
        dialog.findViewById(R.id.resettopspeed).performClick();
        assertEquals("Reset", button.getText().toString());
        dialog.findViewById(R.id.resettopspeed).performClick();
        assertEquals("Cancel", button.getText().toString());
        // With both distance and top speed checked, Reset zeroes each view, the saved key and
        // totalDistance.
        dialog.findViewById(R.id.resetdistance).performClick();
        dialog.findViewById(R.id.resettopspeed).performClick();
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0.00 km/h", main.top_speed.getText().toString());
        assertEquals(0, values().getInt("topspeedkmh", -1));
        assertEquals("Distance : 0 km", main.mile.getText().toString());
        assertEquals(0f, main.totalDistance, 0f);
        Screens.fix(5f, 4000); // the trip restarts from here
        // The 2000 m from the previous fix is not added, so the anchor was cleared as well.
        assertEquals("0.00 km", main.trip.getText().toString());

        // The labelled Close button dismisses the dialog without resetting anything.
        dialog = tapForDialog(main.change_unit);
        Screens.tap(dialog.getWindow().getDecorView(), "Close");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsIconOpensSettingsWithOrWithoutTheAdTurn() {
        MainActivity main = launch().get();
        // Tapping settings starts the Settings activity and finishes main.
        main.setting.performClick();
        assertEquals(new ComponentName(main, org.obvetia.speedometer.Settings.class), shadowOf(main).getNextStartedActivity().getComponent());
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After a counted click from the speed-limit dialog's Cancel, the settings tap still
        // starts Settings and finishes main.
        tapForDialog(main.alarm).findViewById(R.id.cancellimit).performClick(); // a counted click
        main.setting.performClick();
        assertEquals(new ComponentName(main, org.obvetia.speedometer.Settings.class), shadowOf(main).getNextStartedActivity().getComponent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void styleIconCyclesThemesAndTypefaces() {
        MainActivity main = launch().get();
        View back = main.findViewById(R.id.main_background);
        // themes starts at 1, with a dark blue background and the digits typeface held in font.
        Typeface digits = main.font;
        assertEquals(main.getColor(R.color.dark_blue), ((ColorDrawable) back.getBackground()).getColor());
        // The first tap sets themes to 2 with another typeface. The second tap restores font,
        // shows orange speed on black and saves state_activity as 3.
        main.one.performClick();
        assertEquals(2, main.themes);
        assertNotEquals(digits, main.themeSpeed.getTypeface());
        main.one.performClick();
        assertSame(digits, main.themeSpeed.getTypeface());
        assertEquals(main.getColor(R.color.black), ((ColorDrawable) back.getBackground()).getColor());
        assertEquals(main.getColor(R.color.orange), main.themeSpeed.getCurrentTextColor());
        assertEquals(3, values().getInt("state_activity", 0));
        // Six more taps, eight in all, bring themes and the saved value back to 1, so the cycle
        // length divides eight.
        for (int i = 0; i < 6; i++) {
            main.one.performClick();
        }
        assertEquals(1, main.themes);
        assertEquals(1, values().getInt("state_activity", 0));
        assertEquals(main.getColor(R.color.dark_blue), ((ColorDrawable) back.getBackground()).getColor());
    }

    @Test
    public void mirrorFlipsTheViewsAndMenuTurnsTheScreen() {
        MainActivity main = launch().get();
        // These are the views that the mirror button flips.
        View[] views = {main.themeSpeed, main.reductionText, main.convertUnit, main.mile, main.trip, main.display,
            main.avg, main.reduce, main.end, main.top_speed, main.alarmText, main.mood};
        // One tap mirrors each view with scaleX −1, and a second tap sets it back to 1.
        main.five.performClick();
        for (View view : views) {
            assertEquals(-1f, view.getScaleX(), 0f);
        }
        main.five.performClick();
        for (View view : views) {
            assertEquals(1f, view.getScaleX(), 0f);
        }
        // menu switches getI between 0 and 1. With 1 saved, a new activity starts in landscape
        // with back_row aligned right and accuracy_row left; only the horizontal gravity bits are
        // compared.
        main.menu.performClick();
        assertEquals(1, values().getInt("getI", 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(Gravity.RIGHT, ((RelativeLayout) main.findViewById(R.id.back_row)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.LEFT, ((RelativeLayout) main.findViewById(R.id.accuracy_row)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        main.menu.performClick();
        assertEquals(0, values().getInt("getI", 1));
    }

    @Test
    public void providerOffStopsTheAlarmServiceAndChecksTheSettingsOnce() {
        // A fake running-service entry for AlarmService, so the activity finds the service running
        // and stops it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(Screens.app(), AlarmService.class);
        shadowOf((ActivityManager) Screens.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        MainActivity main = launch().get();
        Screens.fix(10f, 0);
        LocationManager locationManager = main.getSystemService(LocationManager.class);
        // Turning GPS off sets the speed to 0, shows No GPS, stops AlarmService and opens the
        // location source settings for a result.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle(0);
        assertEquals("0", main.themeSpeed.getText().toString());
        assertEquals("No GPS", main.statusText.getText().toString());
        assertEquals(R.drawable.no_gps, image(main.statusimage));
        assertEquals(AlarmService.class.getName(), shadowOf(Screens.app()).getNextStoppedService().getComponent().getClassName());
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.REQUEST_CHECK_SETTINGS, settings.requestCode);
        // A second disable call opens nothing more, so the settings screen is requested only once.
        main.onProviderDisabled(LocationManager.GPS_PROVIDER);
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

        // Turning GPS back on queues work on gpsHandler again.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle(0);
        assertTrue(main.gpsHandler.hasMessagesOrCallbacks());
    }

    @Test
    public void backTwiceExitsAndTheExitButtonFinishes() {
        MainActivity main = launch().get();
        // The first back press only warns and sets exit; 1500 ms later exit is cleared.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(main.exit);
        idle(1500);
        assertFalse(main.exit);
        // The labelled Exit button finishes the activity.
        Screens.tap(main.getWindow().getDecorView(), "Exit");
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerShowsFusedUpdatesFollowStartAndStopAndGpsEndsAtDestroy() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // Runs the posted work so the banner is added to the container with the app's unit id.
        idle(0);
        assertEquals(View.VISIBLE, main.adBannerContainer.getVisibility());
        BannerAdView banner = (BannerAdView) main.adBannerContainer.getChildAt(0);
        assertEquals(main.getString(R.string.banner_ad_unit_id), banner.adUnitId);
        // The fused-location callback is registered while the activity is started and removed by
        // pause and stop. Destroy then unregisters the activity from the LocationManager.
        assertTrue(main.locationHelper.client.apiManager.listeners.contains(main.locationHelper.callback));
        controller.pause().stop();
        assertFalse(main.locationHelper.client.apiManager.listeners.contains(main.locationHelper.callback));
        controller.destroy();
        assertFalse(shadowOf(main.locationManager).getLocationUpdateListeners().contains(main));
    }

    @Test
    public void missingPermissionIsAskedForAndAWarningFollowsARefusal() {
        // No permission is granted here, so setup asks for it with request code 123 and registers
        // no GPS listener.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        LocationManager locationManager = main.getSystemService(LocationManager.class);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // When a rationale should be shown, a refusal brings up a Warning dialog. Its positive
        // button requests the permission again, which shows up as a new request object.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning!", shadowOf(warning).getTitle().toString());
        Object firstRequest = shadowOf(main).getLastRequestedPermission();
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotSame(firstRequest, shadowOf(main).getLastRequestedPermission());

        // Without a rationale, the positive button opens this app's details settings, and the
        // negative button dismisses the dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        warning = ShadowAlertDialog.getLatestAlertDialog();
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:org.obvetia.speedometer", details.getDataString());
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(warning.isShowing());

        // Once the permission is granted, the same result callback registers the activity for GPS
        // updates.
        Screens.grantLocation();
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(main));
    }
}
