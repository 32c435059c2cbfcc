// Stand-in for the ads SDK's background init task: initializes the ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;
import app.mobileads.AdsInitializer;

public class kg implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public kg(AdsInitializer initializer, int kind, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    public void run() { initializer.initialize(context); }
}
