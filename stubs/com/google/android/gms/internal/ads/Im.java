// Stand-in for the ads SDK's init listener: does nothing.
package com.google.android.gms.internal.ads;

import app.mobileads.AdsInitializer;

public class Im {
    public Im(AdsInitializer initializer, int kind) {}
}
