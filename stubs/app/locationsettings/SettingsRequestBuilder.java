// Stand-in for GMS LocationSettingsRequest: holds requests.
package app.locationsettings;

import java.util.ArrayList;

public class SettingsRequestBuilder {
    public final ArrayList<?> requests;

    /**
     * Drops alwaysShow and needBle, which GMS keeps.
     */
    public SettingsRequestBuilder(ArrayList<?> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
    }
}
