// Stand-in for the ads SDK's setting manager: keeps what it is given.
package app.mobileads;

import com.google.android.gms.internal.ads.Ga;
import com.google.android.gms.internal.ads.Im;

public class SettingManager {
    public Im initListener;
    public Ga provider;

    public void setInitListener(Im initListener) { this.initListener = initListener; }

    public void setProvider(Ga provider) { this.provider = provider; }
}
