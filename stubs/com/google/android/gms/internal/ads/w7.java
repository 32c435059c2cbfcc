// Stand-in for the ads SDK's flag loader: turns the background-init flag off.
package com.google.android.gms.internal.ads;

import android.content.Context;
import app.mobileads.FlagConfig;

public class w7 {
    public static final Object ha = new Object();

    public static void a(Context context) {
        FlagConfig.INSTANCE.flags.put(ha, Boolean.FALSE);
    }
}
