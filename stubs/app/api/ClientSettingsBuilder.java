// Stand-in for GoogleApiClient.Builder: makes a client.
package app.api;

import android.content.Context;
import app.client.ServicesClient;

public class ClientSettingsBuilder {
    private final Context context;

    public ClientSettingsBuilder(Context context) {
        this.context = context;
    }

    public ClientSettingsBuilder addApi(C1.e_2 api) {
        return this;
    }

    public ServicesClient build() {
        return new ServicesClient(context);
    }
}
