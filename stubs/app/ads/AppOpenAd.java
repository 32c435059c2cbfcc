// Stand-in for the ads SDK's app-open ad: never fills.
package app.ads;

import ads.FullScreenCallback;
import android.app.Activity;
import android.content.Context;

public class AppOpenAd {
    public final Content content = new Content();

    public static final class Content {
        public FullScreenCallback callback;
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);
        public abstract void onAdFailedToLoad(AdError error);
    }

    public void show(Activity activity) { content.callback.onAdShowed(); }

    public static void load(Context context, String adUnitId, AdRequestData request, LoadCallback callback) {
        // Always fails with no fill, unlike the real SDK, which requests an ad.
        callback.onAdFailedToLoad(new AdError(3, "No fill."));
    }
}
