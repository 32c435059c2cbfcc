/*
 * Base activity for the start screens, whose one helper shows a modal warning that location
 * permission is needed.
 */
package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The plain base of the start screens. */
public class BaseActivity extends Activity {

    public final void showLocationWarning(DialogInterface.OnClickListener clickEvent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        // Back and outside taps can't close it; both buttons call clickEvent, which tells them
        // apart by its which argument.
        builder.setCancelable(false);
        builder.setMessage("You must allow this app to access Location " + "Permission from the settings or app will not work");
        builder.setPositiveButton("OK", clickEvent);
        builder.setNegativeButton("Cancel", clickEvent);

        builder.create().show();
    }
}
