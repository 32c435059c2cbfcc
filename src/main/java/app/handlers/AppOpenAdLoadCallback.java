/*
 * Stores a freshly loaded app-open ad on its owner and stamps the load time in epoch milliseconds.
 * The owner's type comes from action. For AppOpenAdManager, loadTime is what the four-hour
 * freshness check in loadAd compares against.
 */
package app.handlers;

import android.util.Log;

import app.ads.AdError;
import app.ads.AppOpenAd;

import org.obvetia.speedometer.AppOpenManager;

import java.util.Date;

/** Load callback of an app-open ad: action 0 for AppOpenManager, 1 for AppOpenAdManager. */
public final class AppOpenAdLoadCallback extends AppOpenAd.LoadCallback {

    public final Object owner;
    public final int action;

    public AppOpenAdLoadCallback(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        switch (action) {
            case 0: {
                AppOpenManager manager = (AppOpenManager) owner;
                manager.appOpenAd = ad;
                manager.loadTimeMillis = new Date().getTime();
                break;
            }
            default: {
                AppOpenAdManager manager = (AppOpenAdManager) owner;
                manager.appOpenAd = ad;
                // loadAd skips while isLoading is set, so without this reset no later load would
                // run.
                manager.isLoading = false;
                manager.loadTime = new Date().getTime();
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.message);
        // Action 0 has an AppOpenManager owner, so only the other path clears the
        // AppOpenAdManager's loading flag after a failure.
        if (action != 0) {
            ((AppOpenAdManager) owner).isLoading = false;
        }
    }
}
