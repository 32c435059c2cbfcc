/*
 * Checks that the launcher path, from splash to permission screen to speed screen, ends on a speed
 * screen reading 0 km/h.
 */
package org.obvetia.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToTheSpeedScreen() {
        Activity splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        Screens.grantLocation();
        // Location is granted before the result callback, which is invoked directly with empty
        // arrays; the splash is then expected to be finishing.
        splash.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertTrue(splash.isFinishing());
        Activity permission = Screens.next(splash, permission_act.class).get();
        Screens.tap(permission.getWindow().getDecorView(), "Start");
        MainActivity main = Screens.next(permission, MainActivity.class).get();
        // Zero is expected because no location fix has been sent.
        assertEquals("0", main.themeSpeed.getText().toString());
        assertEquals("km/h", ((TextView) main.findViewById(R.id.convert_unit)).getText().toString());
    }
}
