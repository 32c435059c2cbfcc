// Stand-in for the ads SDK's initializer: marks itself initialized.
package app.mobileads;

import android.content.Context;
import android.os.RemoteException;

public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();
    public final Object lock = new Object(), settingManagerLock = new Object();
    public boolean initializing, initialized;
    public final SettingManager settingManager = new SettingManager();

    public static AdsInitializer getInstance() { return INSTANCE; }

    public void prepare(Context context) throws RemoteException {}

    /**
     * Only sets the flags, where the real SDK starts its adapters.
     */
    public void initialize(Context context) {
        initialized = true;
        initializing = false;
    }
}
