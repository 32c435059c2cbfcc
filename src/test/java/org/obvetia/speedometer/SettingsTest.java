/*
 * Drives the Settings activity under Robolectric. Each test opens it through open(), which writes
 * the given int preferences into "Values" and grants location, then clicks views, sends fixes and
 * reads the screen. Buttons that apply a choice finish Settings and start MainActivity; main()
 * checks this and builds the started MainActivity so its screen can be read. Expected speeds
 * include the offsets of the selected accuracy mode.
 */
package org.obvetia.speedometer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.ads.BannerAdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The host and path that the Pro, Rate and Share links all point to.
     */
    private static final String STORE = "play.google.com/store/apps/details";

    @Test
    public void unitButtonsSaveScaleAndReturnToMain() {
        // The five buttons, in this order, set dist_scale 1 to 5, and each opens main with the
        // matching unit label.
        int[] ids = {R.id.kmph, R.id.km, R.id.orient, R.id.gps_enable, R.id.back};
        String[] labels = {"km/h", "MPH", "mps", "Knots", "ft/s"};
        for (int i = 0; i < ids.length; i++) {
            Settings s = open();
            click(s, ids[i]);
            assertEquals(labels[i], text(main(s), R.id.convert_unit));
            assertEquals(i + 1, prefs().getInt("dist_scale", 0));
        }
    }

    @Test
    public void accuracyBoxesPairSaveAndApply() {
        Settings s = open();
        // boxes lists the finegps box and then the gps box. The fine box is checked by default,
        // and checking one unchecks the other.
        assertEquals("true false", boxes(s));
        click(s, R.id.low_speed_gps);
        assertEquals("false true", boxes(s));
        // speed applies the choice, saves accuracy 1 and returns to main in Relative mode.
        click(s, R.id.speed);
        assertEquals("Relative", text(main(s), R.id.mood));
        assertEquals(1, prefs().getInt("accuracy", -1));
        s = open();
        Screens.fix(4.2f, 0);
        // 4.2 m/s is 15.12 km/h, which shows 16 in relative mode and 19 in accurate mode.
        assertEquals("false true 16", boxes(s) + " " + text(s, R.id.speed_view));
        click(s, R.id.high_speed_gps);
        assertEquals("true false", boxes(s));
        click(s, R.id.speed);
        assertEquals("Accurate", text(main(s), R.id.mood));
        assertEquals(0, prefs().getInt("accuracy", -1));
        s = open();
        Screens.fix(4.2f, 0);
        assertEquals("true false 19", boxes(s) + " " + text(s, R.id.speed_view));
    }

    @Test
    public void speedLimitIsSavedPerUnitOrRejected() {
        String[] keys = {"speedkm", "speedmiles", "speedmeters", "speedknots", "speedfts"};
        // The limits shown when no key is saved, in unit order: km, miles, meters, knots, ft/s.
        int[] defaults = {100, 60, 30, 50, 90};
        for (int i = 0; i < keys.length; i++) {
            Settings s = open("dist_scale", i + 1);
            assertEquals("" + defaults[i], text(s, R.id.level));
            // Limits 2 to 6 are accepted, saved under that unit's key, and turn the alarm on.
            s.b5.setText("" + (i + 2));
            click(s, R.id.iinfo);
            main(s);
            assertEquals(i + 2, prefs().getInt(keys[i], 0));
            assertTrue(prefs().getBoolean("set_alarm", false));
        }
        // Both "1" and an empty field are rejected with a toast; Settings stays open and the saved
        // 42 is kept.
        for (String bad : new String[] {"1", ""}) {
            // Clears earlier toasts so the check reads only this round's toast.
            ShadowToast.reset();
            Settings s = open("dist_scale", 1, "speedkm", 42);
            assertEquals("42", text(s, R.id.level));
            s.b5.setText(bad);
            click(s, R.id.iinfo);
            assertEquals("Limit value must be greater than 1", ShadowToast.getTextOfLatestToast());
            // open reset set_alarm to false, so it must still be false here.
            assertFalse(s.isFinishing() || prefs().getBoolean("set_alarm", false));
            assertEquals(42, prefs().getInt("speedkm", 0));
        }
    }

    @Test
    public void sectionButtonsSwitchSections() {
        Settings s = open();
        // table and lab are shown at first; kmi then shows only log, and irecd only permission.
        assertEquals("table lab", shown(s));
        click(s, R.id.kmi);
        assertEquals("log", shown(s));
        click(s, R.id.irecd);
        assertEquals("permission", shown(s));
    }

    @Test
    public void liveSpeedUsesOffsetsAndUnit() {
        // What 10 m/s shows in each unit, together with that unit's label and limit text.
        String[] shown = {"41 km/h Speed Limit / km", "27 mph Speed Limit / mph", "10 mps Speed Limit / ms",
                "24 Knots Speed Limit / Knots", "37 ft/s Speed Limit / fts"};
        for (int i = 0; i < shown.length; i++) {
            Settings s = open("dist_scale", i + 1);
            Screens.fix(10f, 0);
            assertEquals(shown[i], text(s, R.id.speed_view) + " " + text(s, R.id.text_speed_unit) + " " + text(s, R.id.home));
        }
        Settings s = open("dist_scale", 1);
        Screens.fix(4.2f, 0);
        // 15.12 km/h shows 19; 60 m/s is 216 km/h and shows 231, which is 15 higher.
        assertEquals("19", text(s, R.id.speed_view));
        Screens.fix(60f, 0);
        assertEquals("231", text(s, R.id.speed_view));
        // Turning GPS off sets the speed to 0.
        shadowOf(s.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        assertEquals("0", text(s, R.id.speed_view));
    }

    @Test
    public void styleAndOrientationFollowPrefs() {
        // These are paired with state_activity 1, 3, 5 and 7; the 0 marks the last one, which uses
        // the space drawable.
        int[] backgrounds = {R.color.dark_blue, R.color.black, R.color.gradiant_color_backgroung, 0};
        for (int i = 0; i < 4; i++) {
            // getI alternates between 0 and 1, so both orientations are checked.
            Settings s = open("state_activity", 2 * i + 1, "getI", i % 2);
            var bg = s.findViewById(R.id.anim_scren).getBackground();
            if (i < 3) assertEquals(s.getColor(backgrounds[i]), ((ColorDrawable) bg).getColor());
            else assertEquals(R.drawable.space, shadowOf(bg).getCreatedFromResId());
            // The meter text is black only for state 5 and grey otherwise.
            assertEquals(s.getColor(i == 2 ? R.color.black : R.color.grey), s.text_meter.getCurrentTextColor());
            assertEquals(i % 2 == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, s.getRequestedOrientation());
        }
    }

    @Test
    public void linksOpenStoreAndShare() {
        Settings s = open();
        click(s, R.id.irecd);
        Intent pro = tap(s, "Pro version"), rate = tap(s, "Rate us"), chooser = tap(s, "Share");
        // Share starts a chooser, and the wrapped SEND intent is read from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Pro opens the store page in the com.android.vending package; Rate opens the same page
        // with this app's id in the id query.
        assertEquals(Intent.ACTION_VIEW + " com.android.vending " + STORE,
                pro.getAction() + " " + pro.getPackage() + " " + page(pro));
        assertEquals(Intent.ACTION_VIEW + " " + STORE + " org.obvetia.speedometer",
                rate.getAction() + " " + page(rate) + " " + rate.getData().getQueryParameter("id"));
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " text/plain",
                chooser.getAction() + " " + send.getAction() + " " + send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://" + STORE));
    }

    @Test
    public void backAndCloseReturnToMain() {
        Settings s = open();
        // Back finishes Settings and starts main; the Close button on a second instance does the
        // same.
        s.onBackPressed();
        main(s);
        ActivityController<Settings> closed = Robolectric.buildActivity(Settings.class).setup();
        Screens.tap(closed.get().getWindow().getDecorView(), "Close");
        main(closed.get());
        // After destroy, the closed instance is no longer a GPS listener.
        closed.destroy();
        assertFalse(shadowOf(s.locationManager).getLocationUpdateListeners().contains(closed.get()));
    }

    @Test
    public void bannerIsLoadedIntoAdFrame() {
        Settings s = open();
        // Runs the posted work so the banner is added to the ad frame with its unit id and a
        // request.
        idle();
        FrameLayout frame = s.findViewById(R.id.adFrameLayout);
        BannerAdView banner = (BannerAdView) frame.getChildAt(0);
        assertEquals(s.getString(R.string.banner_ad_unit_id), banner.adUnitId);
        assertNotNull(banner.request);
    }

    @Test
    public void withoutPermissionNoGpsListener() {
        // Built without granting location, so after a fix the level field stays empty and the
        // speed stays at 0.
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        Screens.fix(4.2f, 0);
        assertEquals("", text(s, R.id.level));
        assertEquals("0", text(s, R.id.speed_view));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Values", Context.MODE_PRIVATE);
    }

    /**
     * kv alternates String keys and Integer values. set_alarm is reset to false each time, and
     * commit writes the values before the activity reads them.
     */
    private static Settings open(Object... kv) {
        SharedPreferences.Editor e = prefs().edit().putBoolean("set_alarm", false);
        for (int i = 0; i < kv.length; i += 2) e.putInt((String) kv[i], (Integer) kv[i + 1]);
        e.commit();
        Screens.grantLocation();
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        // Idling after the click ensures that any posted work, finish or start has happened.
        a.findViewById(id).performClick();
        idle();
    }

    private static Intent tap(Activity a, String label) {
        // Returns the intent the tap started, taking it from the shadow's queue.
        Screens.tap(a.getWindow().getDecorView(), label);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return "" + ((TextView) a.findViewById(id)).getText();
    }

    private static String boxes(Settings s) {
        return s.finegps_accuracy.isChecked() + " " + s.gps_accuracy.isChecked();
    }

    private static MainActivity main(Activity s) {
        // peek checks the started intent without taking it, so Screens.next can still take it and
        // build the activity.
        idle();
        assertTrue(s.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(s).peekNextStartedActivity().getComponent().getClassName());
        return Screens.next(s, MainActivity.class).get();
    }

    private static String shown(Activity a) {
        // Gives the resource entry names of the visible sections among table, lab, log and
        // permission, separated by spaces.
        String out = "";
        for (int id : new int[] {R.id.table, R.id.lab, R.id.log, R.id.permission}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) out += " " + a.getResources().getResourceEntryName(id);
        }
        return out.trim();
    }

    private static String page(Intent i) {
        // Host plus path, such as play.google.com/store/apps/details, for comparison with STORE.
        return i.getData().getHost() + i.getData().getPath();
    }
}
