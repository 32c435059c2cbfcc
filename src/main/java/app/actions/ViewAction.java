/*
 * Builds the Settings screen's banner when run. The new view is stored on settings as
 * locationBannerAdView and given the banner unit id from resources. It is then added to
 * adcontainer and asked to load with a freshly built request.
 */
package app.actions;

import app.ads.AdRequestBuilder;
import app.ads.AdRequestData;
import app.ads.BannerAdView;

import org.obvetia.speedometer.R;
import org.obvetia.speedometer.Settings;

/** Posted by Settings (action 6): loads its banner into adcontainer. */
public final class ViewAction implements Runnable {

    public final Settings settings;
    public final int action;

    public ViewAction(Settings settings, int action) {
        this.settings = settings;
        this.action = action;
    }

    @Override
    public void run() {
        settings.locationBannerAdView = new BannerAdView(settings);
        settings.locationBannerAdView.setAdUnitId(settings.getString(R.string.banner_ad_unit_id));
        settings.adcontainer.addView(settings.locationBannerAdView);
        settings.locationBannerAdView.loadAd(new AdRequestData(new AdRequestBuilder()));
    }
}
