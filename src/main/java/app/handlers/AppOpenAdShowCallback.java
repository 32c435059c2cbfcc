/*
 * Receives full-screen events for the app open ad that AppOpenAdManager.showAd installs just
 * before showing it. On dismissal or on a failure to show, it clears the manager's ad and showing
 * flag, tells the caller's DismissCallback and then asks the manager to load the next ad.
 */
package app.handlers;

import android.app.Activity;
import android.util.Log;

import ads.FullScreenCallback;

import app.ads.AdError;

public final class AppOpenAdShowCallback extends FullScreenCallback {

    public final AppOpenAdManager manager;
    public final DismissCallback callback;
    public final Activity activity;

    public AppOpenAdShowCallback(AppOpenAdManager manager, DismissCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

	    @Override
	    public void onAdDismissed() {
	        // Clear the shown ad.
	        manager.appOpenAd = null;
	        manager.isShowing = false;
	
	        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
	        callback.onDismissed();
	        // loadAd returns early only while isLoading is set or a fresh ad is kept. appOpenAd
	        // was just cleared, so this starts a load unless one is already under way.
	        manager.loadAd(activity);
	    }
	
	    @Override
	    public void onAdFailedToShow(AdError adError) {
	        // Clear the ad that failed to show.
	        manager.appOpenAd = null;
	        manager.isShowing = false;
	
	        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
	        callback.onDismissed();
	        manager.loadAd(activity);
	    }
	
	    @Override
	    public void onAdShowed() {
	        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
	    }
}
