package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.AdRequestBuilder;
import app.ads.AdRequestData;
import app.ads.AppOpenAd;

import java.util.Date;

/** Loads and shows app open ads. */
public final class AppOpenAdManager {

    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;

    /**
     * Compared against new Date().getTime(), so it is in epoch milliseconds. Ads older than four
     * hours (14,400,000 ms) count as unavailable.
     */
    public long loadTime;

    /** Loads an app open ad unless one is loading or a loaded ad is younger than four hours. */
  public void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || (appOpenAd != null && (new Date().getTime() - loadTime) < (60_000L * 60 * 4))) {
            return;
        }
        // Set before the request so that repeated calls do not start a second load.
        isLoading = true;

        AppOpenAd.load(
                context,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequestData(new AdRequestBuilder()),
                new AppOpenAdLoadCallback(this, 1));
    }

   /**
    * Shows the ad if one is loaded and fresh. Otherwise the callback runs at once, so the caller
    * always continues, and a new load starts.
    */
   public void showAd(Activity activity, DismissCallback callback) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (appOpenAd != null && (new Date().getTime() - loadTime) < (60_000L * 60 * 4)) {
            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAd.content.callback =
                    new AppOpenAdShowCallback(this, callback, activity);
            // Set before showing, so a second call in the meantime is refused.
            isShowing = true;
            appOpenAd.show(activity);
        } else {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            callback.onDismissed();
            loadAd(activity);
        }
    }
}
