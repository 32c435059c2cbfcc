// Stand-in for GoogleApiClient.Builder: makes a client.
package app.api;

import android.content.Context;
import app.client.ServicesClient;
import com.google.android.gms.common.api.Api;

public class ClientSettingsBuilder {
    private final Context context;

    public ClientSettingsBuilder(Context context) {
        this.context = context;
    }

    /**
     * Ignores the API, which the real builder registers.
     */
    public ClientSettingsBuilder addApi(Api api) {
        return this;
    }

    public ServicesClient build() {
        return new ServicesClient(context);
    }
}
