// Stand-in for the ads SDK's app-open ad: never fills.
package com.google.android.gms.internal.ads;

import ads.FullScreenCallback;
import android.app.Activity;
import android.content.Context;
import app.ads.AdRequestData;

public class V5 {
    public final Content b = new Content();

    public static final class Content {
        public FullScreenCallback s;
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(V5 ad);
        public abstract void onAdFailedToLoad(Ub error);
    }

    public void b(Activity activity) { b.s.onAdShowed(); }

    public static void a(Context context, String adUnitId, AdRequestData request, LoadCallback callback) {
        callback.onAdFailedToLoad(new Ub(3, "No fill."));
    }
}
