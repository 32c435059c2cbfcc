/*
 * Robolectric tests of start-up: the consent update and one-time ad initialization, then app-open
 * ad loading, showing and reloading through AppOpenAdManager. They also cover the splash and
 * permission screens' location permission and GPS checks. Loads are counted from logged
 * onAdFailedToLoad lines. Ads are faked by setting appOpenAd and backdating loadTime. Tests share
 * the application, AdManager and AdsInitializer, so they reset the fields they rely on before
 * acting.
 */
package org.obvetia.speedometer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import app.ads.AdError;
import app.ads.AppOpenAd;
import app.callbacks.ErrorListenerAdapter;
import app.handlers.AdManager;
import app.handlers.AppOpenAdShowCallback;
import app.handlers.AppOpenAdManager;
import app.mobileads.AdsInitializer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * One hour in milliseconds, for ad ages against the four-hour freshness limit.
     */
    private static final long HOUR = 3_600_000L;
    /**
     * Cast so the application's consent, ad and activity fields are reachable.
     */
    private final MyApplication application = (MyApplication) Screens.app();
    /**
     * Counts callback runs from the showAd lambdas; JUnit makes a new instance per test, so it
     * starts at 0.
     */
    private int dismissed;

    /**
     * Runs every task queued on the main looper, so posted work finishes before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No-fill load callbacks logged so far: one per load that really ran. */
    private static long loads() {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().filter(l -> l.msg.startsWith("onAdFailedToLoad")).count();
    }

    /**
     * Fakes a loaded ad on m that is age milliseconds old by backdating loadTime. Returns the ad
     * so a test can reach the callback showAd attaches to it.
     */
    private static AppOpenAd ad(AppOpenAdManager m, long age) {
        m.appOpenAd = new AppOpenAd();
        m.loadTime = System.currentTimeMillis() - age;
        return m.appOpenAd;
    }

    /**
     * Clears ads initialization and stored Values, then stores status as consent_status and runs
     * update. Returns the consent value written to Values, or -1 when none was.
     */
    private int consentAfter(int status, Runnable update) {
        AdsInitializer.getInstance().initialized = AdsInitializer.getInstance().initializing = false;
        application.getSharedPreferences("Values", Context.MODE_PRIVATE).edit().clear().commit();
        application.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("consent_status", status).commit();
        update.run();
        return application.getSharedPreferences("Values", Context.MODE_PRIVATE).getInt("consent", -1);
    }

    /**
     * Answers request 123 with empty arrays. The screens recheck the permission, which is not
     * granted, so the warning dialog appears and is returned after its title is checked.
     */
    private static AlertDialog denied(Activity activity) {
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning!", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /**
     * Clicks a dialog button, then drains the looper so the listener's effects are done.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * The details page is opened by the settings action plus a package URI of this app.
     */
    private static void assertOpensAppSettings(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:org.obvetia.speedometer", intent.getDataString());
    }

    @Test
    public void onCreateUpdatesConsentAndStoredConsentInitializesAdsOnce() {
        // A null error is the no-error case handed to ConsentChecker.
        Runnable checker = () -> new ErrorListenerAdapter(application, 3).onConsentResult(null);
        // The application's onCreate already ran the consent update, but ads initialization has
        // not begun.
        assertTrue(application.consentManager.infoUpdated);
        assertFalse(application.initStarted.get());
        // Stored status 0 leaves consent unwritten (-1) and ads uninitialized, while status 1
        // writes consent 1 and initializes.
        assertEquals(-1, consentAfter(0, checker));
        assertFalse(AdsInitializer.getInstance().initialized);
        assertEquals(1, consentAfter(1, checker));
        assertTrue(AdsInitializer.getInstance().initialized);
        // A second initializeAds leaves initialized false, so the first start is not repeated.
        AdsInitializer.getInstance().initialized = false;
        application.initializeAds();
        assertFalse(AdsInitializer.getInstance().initialized);
        // onCreate again, now with a stored status, to see its update reach ConsentChecker
        assertEquals(1, consentAfter(3, application::onCreate));
    }

    @Test
    public void adManagerRequestLoadsAndNoFillClearsLoading() {
        AppOpenAdManager m = AdManager.getInstance().appOpenAdManager;
        // The singleton's manager may carry state from other tests.
        m.isLoading = false;
        m.appOpenAd = null;
        long before = loads();
        AdManager.getInstance().requestAppOpenAd();
        assertEquals(before + 1, loads());
        assertFalse(m.isLoading);
        assertNull(m.appOpenAd);
    }

    @Test
    public void appOpenManagerStartWithoutAnAdLoadsOne() {
        long before = loads();
        new AppOpenManager().onStart();
        assertEquals(before + 1, loads());
    }

    /**
     * With permission granted, the splash goes straight on, and the held ad is shown over the
     * activity the application records as current.
     */
    @Test
    public void comingToForegroundShowsAdOnStartedActivity() {
        Screens.grantLocation();
        // A zero-age ad is fresh, so it is shown instead of loading.
        AppOpenAd held = ad(application.appOpenAdManager, 0);
        Activity splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        assertSame(splash, application.currentActivity);
        assertTrue(application.appOpenAdManager.isShowing);
        assertSame(splash, ((AppOpenAdShowCallback) held.content.callback).activity);
    }

    @Test
    public void loadAdSkipsWhileLoadingOrFreshAdAndReloadsStaleAd() {
        AppOpenAdManager m = new AppOpenAdManager();
        long before = loads();
        // While a load is in flight, loadAd does nothing and the flag stays set.
        m.isLoading = true;
        m.loadAd(application);
        assertTrue(m.isLoading);
        m.isLoading = false;
        // The ad is 14,340,000 ms old, one minute under four hours, so it is still fresh and no
        // load runs.
        ad(m, 4 * HOUR - 60_000);
        m.loadAd(application);
        assertEquals(before, loads());
        // At exactly 14,400,000 ms the ad is stale, so a load runs and its no-fill answer clears
        // isLoading.
        ad(m, 4 * HOUR);
        m.loadAd(application);
        assertEquals(before + 1, loads());
        assertFalse(m.isLoading);
    }

    @Test
    public void showAdRefusesWhileShowingShowsFreshAdOrCallsBackAndLoads() {
        AppOpenAdManager m = new AppOpenAdManager();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // While showing, the call is refused entirely: no show and no callback.
        m.isShowing = true;
        m.showAd(activity, () -> dismissed++);
        assertEquals(0, dismissed);
        m.isShowing = false;
        // A fresh ad is shown: isShowing is set and the show callback holds the activity. The
        // caller waits until the ad goes away.
        AppOpenAd held = ad(m, 0);
        m.showAd(activity, () -> dismissed++);
        assertTrue(m.isShowing);
        assertSame(activity, ((AppOpenAdShowCallback) held.content.callback).activity);
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(l -> l.msg.startsWith("onAdShowed")));
        assertEquals(0, dismissed);
        // With no ad, the caller is called back at once and a load starts.
        m.isShowing = false;
        m.appOpenAd = null;
        long before = loads();
        m.showAd(activity, () -> dismissed++);
        assertEquals(1, dismissed);
        assertEquals(before + 1, loads());
    }

    @Test
    public void shownAdDismissedOrFailedClearsCallsBackAndReloads() {
        AppOpenAdManager m = new AppOpenAdManager();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Pass 1 dismisses the ad and pass 2 fails to show it. Both must clear the ad and flags,
        // call back once more and start exactly one load.
        for (int i = 1; i <= 2; i++) {
            AppOpenAd held = ad(m, 0);
            m.showAd(activity, () -> dismissed++);
            long before = loads();
            if (i == 1) held.content.callback.onAdDismissed(); else held.content.callback.onAdFailedToShow(new AdError(0, "x"));
            assertNull(m.appOpenAd);
            assertFalse(m.isShowing || m.isLoading);
            assertEquals(i, dismissed);
            assertEquals(before + 1, loads());
        }
    }

    @Test
    public void splashAsksForLocationAndWarnsWhenDenied() {
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        // Without permission, onCreate requests it under 123, with fine location first.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(123, first.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, first.requestedPermissions[0]);
        // The rationale flag is off, so OK opens the app's settings page instead of asking.
        click(denied(splash), DialogInterface.BUTTON_POSITIVE);
        assertOpensAppSettings(splash);
        // With the rationale on, OK requests permission again, giving a new request.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        click(denied(splash), DialogInterface.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        // Cancel must close the dialog and neither request permission nor start an activity.
        AlertDialog dialog = denied(splash);
        ShadowActivity.PermissionsRequest last = shadowOf(splash).getLastRequestedPermission();
        Intent lastStarted = shadowOf(splash).peekNextStartedActivity();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // One task runs so the click's effect on the dialog happens before isShowing is checked.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(dialog.isShowing());
        idle();
        assertSame(last, shadowOf(splash).getLastRequestedPermission());
        assertSame(lastStarted, shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void splashWithPermissionGoesToPermissionScreen() {
        Screens.grantLocation();
        Activity splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        // goOn starts permission_act and finishes the splash.
        assertEquals(permission_act.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionScreenChecksGpsAsksWarnsAndStarts() {
        LocationManager lm = Screens.app().getSystemService(LocationManager.class);
        // With GPS on and permission granted, nothing is started for result, and tapping Start
        // opens MainActivity.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.grantLocation();
        permission_act act = Robolectric.buildActivity(permission_act.class).setup().get();
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        Screens.tap(act.getWindow().getDecorView(), "Start");
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        // With GPS off and permission denied, a new screen requests permission and opens location
        // source settings for result.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Screens.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        act = Robolectric.buildActivity(permission_act.class).setup().get();
        assertEquals(123, shadowOf(act).getLastRequestedPermission().requestCode);
        ShadowActivity.IntentForResult settings = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.REQUEST_CHECK_SETTINGS, settings.requestCode);
        // The rationale flag is still off, so OK leads to the app's settings page.
        click(denied(act), DialogInterface.BUTTON_POSITIVE);
        assertOpensAppSettings(act);
    }
}
