/*
 * Static helpers shared by both activity tests, acting directly on the Robolectric application,
 * the shadow LocationManager and the main looper. fix and tap idle the main looper after acting,
 * so any work they queue has run before the caller asserts.
 */
package org.obvetia.speedometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests do as a user: grant location, send a GPS fix, read a screen, tap a labelled button. */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grantLocation() {
        // Both permissions are granted on the application's shadow, so every activity built
        // afterwards sees them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be taken only once. setup then runs it to resumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A fix at metersPerSecond, metersNorth of a fixed point. */
    static void fix(float metersPerSecond, double metersNorth) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // 111,195 m is about one degree of latitude on a sphere of mean Earth radius 6371 km, so
        // metersNorth moves the fix that far north; for example, 2000 m adds about 0.018°.
        location.setLatitude(48.0 + metersNorth / 111_195.0);
        location.setLongitude(11.0);
        location.setSpeed(metersPerSecond);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(location);
        // Runs any work queued on the main looper, so the screen reflects the fix before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views, in layout order. */
    static String text(View view) {
        // A hidden view and all its children give an empty string.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each TextView adds its text and a " | " separator, and groups recurse in child
            // order, giving a depth-first listing.
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(text(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Taps the shown button with that label. */
    static void tap(View root, String label) {
        View button = find(root, label);
        if (button == null) {
            // Fails the test and names the label that was not found.
            throw new AssertionError("no button " + label);
        }
        button.performClick();
        // Idles so work posted by the click has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        // A depth-first search for the first TextView whose text equals the label exactly; it
        // returns null when nothing matches.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
