// Stand-in for the ads SDK's ad request builder: keeps the network extras.
package app.ads;

import android.os.Bundle;

public class AdRequestBuilder {
    public Bundle extras;

    public void addNetworkExtras(Bundle extras) { this.extras = extras; }
}
