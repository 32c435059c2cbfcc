/*
 * Application class that starts consent and ad setup when the process is created and shows an
 * app-open ad whenever the process comes to the foreground. onCreate registers itself for activity
 * callbacks and queues a consent update on the consent module's executor. It starts the ads SDK
 * only if consent already allows requests, then asks the AdManager singleton for an app-open ad.
 * Last, it observes the process lifecycle and creates the AppOpenAdManager. onActivityStarted
 * records the started activity, and onMoveToForeground passes that activity to
 * appOpenAdManager.showAd. initializeAds guards against running twice with both its own flag and
 * the initializer's shared state.
 */
package org.obvetia.speedometer;

import app.adsutil.AdExecutors;
import app.adsutil.AdLog;
import app.callbacks.ErrorListenerAdapter;
import app.consent.ConsentInfo;
import app.consent.ConsentModule;
import app.handlers.AdManager;
import app.handlers.AppOpenAdManager;
import app.listeners.UpdateCallback;
import app.mobileads.AdsInitializer;
import app.mobileads.BackgroundInitTask;
import app.mobileads.FallbackInitTask;
import app.mobileads.Flag;
import app.mobileads.FlagConfig;
import app.mobileads.FlagLoader;
import app.mobileads.InitListener;
import app.mobileads.SettingsProvider;
import app.runnables.ConsentUpdateTask;
import app.tasks.NoOpDismissCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public static final int STATE_IDLE = 0;

    public ConsentInfo consentManager;

    /**
     * Set by the first initializeAds call, so every later call on this instance returns at once.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);

        NoOpDismissCallback updateRequestParameters = new NoOpDismissCallback(3);
        ConsentInfo consentManager = ConsentModule.get(this).consentInfoProvider.get();
        this.consentManager = consentManager;
        // Read at this point, so the update task gets whatever activity the field holds when
        // onCreate reaches this line.
        Activity activity = this.currentActivity;
        ErrorListenerAdapter errorListener = new ErrorListenerAdapter(this, 3);
        UpdateCallback initializationCompleteCallback = new UpdateCallback(7);
        // The update-requested flag is written under the consent info's own lock before the update
        // task is queued on the executor.
        synchronized (consentManager.lock) {
            consentManager.updateRequested = true;
        }
        ConsentModule module = consentManager.module;
        ConsentUpdateTask updateTask = new ConsentUpdateTask(module, activity, updateRequestParameters, errorListener, initializationCompleteCallback, 1, false);
        module.executor.execute(updateTask);
        // If consent does not yet allow ad requests, onCreate skips SDK initialization entirely.
        if (this.consentManager.canRequestAds()) {
            initializeAds();
        }

        AdManager adManager = AdManager.getInstance();
        // AdManager gets the activity field as it stands at this point, before the app-open
        // request is made.
        adManager.activity = currentActivity;
        adManager.requestAppOpenAd();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // onActivityStarted and onMoveToForeground both dereference appOpenAdManager, so it must be
        // set before either runs.
        AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
        // Starts with no cached ad, not loading, not showing and a load time of zero.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isLoading = false;
        appOpenAdManager.isShowing = false;
        appOpenAdManager.loadTime = 0L;
        this.appOpenAdManager = appOpenAdManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // showAd receives the activity last recorded by onActivityStarted.
        appOpenAdManager.showAd(currentActivity,new NoOpDismissCallback(7));
    }

    public final void initializeAds() {
        // getAndSet reads and sets the flag in one atomic step, so only one of two concurrent
        // callers gets past this check.
        if (this.initStarted.getAndSet(true)) {
            return;
        }
        AdsInitializer initializer = AdsInitializer.getInstance();
        // Under the initializer's lock, a run that is already underway or finished ends this call;
        // otherwise this call marks the initializer as initializing and carries on.
        synchronized (initializer.lock) {
            if (initializer.initializing || initializer.initialized) {
                return;
            }
            initializer.initializing = true;
        }
        synchronized (initializer.settingManagerLock) {
            // A RemoteException from prepare or from the listener and provider setup is logged,
            // and flag loading and initialization still run afterwards.
            try {
                initializer.prepare(this);
                initializer.settingManager.setInitListener(new InitListener(initializer));
                initializer.settingManager.setProvider(new SettingsProvider());
            } catch (RemoteException e) {
                AdLog.error("MobileAdsSettingManager initialization failed", e);
            }
            FlagLoader.load(this);
            // Chooses where initialize runs: the background executor when BACKGROUND_INIT and the
            // off-main-thread config flag are both on; the fallback executor when FALLBACK_INIT
            // and that same config flag are on; otherwise the calling thread.
            if (Flag.BACKGROUND_INIT.get() && FlagConfig.INSTANCE.flags.get(FlagLoader.INIT_OFF_MAIN_THREAD)) {
                AdLog.debug("Initializing on bg thread");
                AdExecutors.background.execute(new BackgroundInitTask(initializer, this));
            } else if (Flag.FALLBACK_INIT.get() && FlagConfig.INSTANCE.flags.get(FlagLoader.INIT_OFF_MAIN_THREAD)) {
                AdExecutors.fallback.execute(new FallbackInitTask(initializer, this));
            } else {
                AdLog.debug("Initializing on calling thread");
                initializer.initialize(this);
            }
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // While appOpenAdManager reports an ad showing, a newly started activity is not recorded,
        // so currentActivity keeps the activity that was current when the ad started.
        if (!appOpenAdManager.isShowing) {currentActivity = activity;}
    }

    @Override
    public void onActivityResumed(Activity activity) {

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

    }
}
