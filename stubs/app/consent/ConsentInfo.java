// Stand-in for the consent SDK's consent info: reads the stored consent status.
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInfo {
    public final Object lock = new Object();
    public boolean updateRequested, infoUpdated;
    public final ConsentModule module;
    public final Store store;

    public static final class Store {
        public final SharedPreferences prefs;

        Store(SharedPreferences prefs) { this.prefs = prefs; }
    }

    ConsentInfo(ConsentModule module, Context context) {
        this.module = module;
        store = new Store(context.getSharedPreferences("consent", 0));
    }

    public boolean canRequestAds() {
        int status = store.prefs.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }
}
