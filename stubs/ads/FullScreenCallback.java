// Stand-in for the ads SDK's full-screen content callback: does nothing by default.
package ads;

import com.google.android.gms.internal.ads.Ub;

public abstract class FullScreenCallback {
    public void onAdDismissed() {}
    public void onAdFailedToShow(Ub adError) {}
    public void onAdShowed() {}
}
