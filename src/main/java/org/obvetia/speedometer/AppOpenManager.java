/*
 * Keeps an app-open ad cached and shows it when the observed lifecycle reaches ON_START. The
 * activity to show it on is the one most recently started or resumed, and the field is cleared
 * whenever any activity is destroyed. onStart shows the cached ad only when no ad is showing, one
 * is cached and it was loaded less than four hours ago. Otherwise it calls loadAd, which starts a
 * new load when nothing is cached or the cached ad has reached that age. The load result goes to
 * an AppOpenAdLoadCallback built with this manager.
 */
package org.obvetia.speedometer;

import app.ads.AdRequestBuilder;
import app.ads.AdRequestData;
import app.ads.AppOpenAd;
import app.handlers.AdEventListener;
import app.handlers.AppOpenAdLoadCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    public AppOpenAd appOpenAd = null;
    public AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    /**
     * Load time in milliseconds, compared in loadAd and onStart against 1000 * 60 * 60 * 4 =
     * 14,400,000 ms, that is, four hours.
     */
    public long loadTimeMillis;
    /**
     * Static, so every instance reads the same flag; onStart will not show an ad while it is true.
     */
    public static boolean adShowing = false;


    public final void loadAd() {
        if (appOpenAd == null || (new Date().getTime() - loadTimeMillis >= (1000 * 60 * 60 * 4))) {
            loadCallback = new AppOpenAdLoadCallback(this,0);
            AdRequestBuilder builder = new AdRequestBuilder();
            AppOpenAd.load(null, "ca-app-pub-0000000000000000/0000000000",new AdRequestData(builder),loadCallback);
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(!adShowing  && appOpenAd != null && (new Date().getTime() - loadTimeMillis < (1000 * 60 * 60 * 4))){
            Log.d(LOG_TAG,"Will show ad.");
            AdEventListener listener = new AdEventListener(this,1);
            appOpenAd.content.callback = listener;
            appOpenAd.show(currentActivity);
        }else{
            Log.d(LOG_TAG,"Can not show ad.");
            loadAd();
        }
        Log.d(LOG_TAG,"onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // no-op
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // no-op
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // no-op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

}
