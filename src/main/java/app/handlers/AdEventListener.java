/*
 * Keeps AppOpenManager's showing state in step with the ad. adShowing is static, so it is shared
 * by every manager. It is set when the ad appears, and cleared together with the manager's held ad
 * when the ad is dismissed or fails to show.
 */
package app.handlers;

import ads.FullScreenCallback;

import app.ads.AdError;

import org.obvetia.speedometer.AppOpenManager;

/** Full-screen callback of the ad AppOpenManager shows. */
public final class AdEventListener extends FullScreenCallback {

    public final AppOpenManager manager;
    public final int action;

    public AdEventListener(AppOpenManager manager, int action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void onAdDismissed() {
        manager.appOpenAd = null;
        AppOpenManager.adShowing = false;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        manager.appOpenAd = null;
        AppOpenManager.adShowing = false;
    }

    @Override
    public void onAdShowed() {
        AppOpenManager.adShowing = true;
    }
}
