// Stand-in for the ads SDK's banner view: never fills, shows nothing.
package app.ads;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequestData request;

    public BannerAdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void loadAd(AdRequestData request) { this.request = request; }
}
