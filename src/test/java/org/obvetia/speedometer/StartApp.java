/*
 * Walks the launch flow under Robolectric as a user would and prints the text of each screen: the
 * splash and the permissions it requested, the permission screen once location is granted, and the
 * speed screen before and after a simulated GPS fix. The steps must run in this order, because
 * each screen is taken from the activity that launched it.
 */
package org.obvetia.speedometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a user would and prints each screen: mvn -q -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("application: " + Screens.app().getClass().getName());
        Activity splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        print(splash);
        System.out.println("asks for: " + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        Screens.grantLocation();
        System.out.println("location permission granted");
        // Location is granted first, then the result callback is invoked by hand with empty
        // arrays.
        splash.onRequestPermissionsResult(123, new String[0], new int[0]);
        Activity permission = Screens.next(splash, permission_act.class).get();
        print(permission);
        Screens.tap(permission.getWindow().getDecorView(), "Start");
        System.out.println("tapped Start");
        MainActivity main = Screens.next(permission, MainActivity.class).get();
        print(main);
        Screens.fix(10f, 0);
        System.out.println("GPS fix at 10 m/s");
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + Screens.text(activity));
    }
}
