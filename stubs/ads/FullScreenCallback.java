// Stand-in for the ads SDK's full-screen content callback: does nothing by default.
package ads;

import app.ads.AdError;

public abstract class FullScreenCallback {
    public void onAdDismissed() {}
    public void onAdFailedToShow(AdError adError) {}
    public void onAdShowed() {}
}
