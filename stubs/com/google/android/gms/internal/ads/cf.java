// Stand-in for the ads SDK's fallback init task: initializes the ads SDK like kg.
package com.google.android.gms.internal.ads;

import android.content.Context;
import app.mobileads.AdsInitializer;

public class cf extends kg {
    public cf(AdsInitializer initializer, int kind, Context context) { super(initializer, kind, context); }
}
