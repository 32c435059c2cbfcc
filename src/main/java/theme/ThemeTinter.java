package theme;

import android.app.Activity;
import android.widget.TextView;

public final class ThemeTinter {

    /** Sets the text colour of textView to the colour resource colorId. */
    public static void tint(Activity activity, int colorId, TextView textView) {
        textView.setTextColor(activity.getResources().getColor(colorId));
    }
}
