// Stand-in for the ads SDK's background init task: initializes the ads SDK.
package app.mobileads;

import android.content.Context;

public class BackgroundInitTask implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public BackgroundInitTask(AdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    public void run() { initializer.initialize(context); }
}
