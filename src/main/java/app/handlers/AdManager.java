package app.handlers;

import android.app.Activity;

/** The app's one place to ask for app-open ads; the work is done by its AppOpenAdManager. */
public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public final AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
    public Activity activity;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void requestAppOpenAd() {
        appOpenAdManager.loadAd(activity);
    }

    /** callback runs when the ad is closed, or at once when there is none. */
    public void showAd(Activity activity, DismissCallback callback) {
        appOpenAdManager.showAd(activity, callback);
    }
}
