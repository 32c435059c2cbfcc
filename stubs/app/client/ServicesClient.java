// Stand-in for GoogleApiClient: holds the Context.
package app.client;

import android.content.Context;
import app.calls.LocationSettingsCall;

public class ServicesClient {
    public final Context context;

    public ServicesClient(Context context) {
        this.context = context;
    }

    /**
     * Connects nothing, unlike the real client.
     */
    public void connect() {
    }

    public LocationSettingsCall enqueue(LocationSettingsCall call) {
        return call;
    }
}
