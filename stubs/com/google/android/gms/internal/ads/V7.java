// Stand-in for the ads SDK's flag: always off.
package com.google.android.gms.internal.ads;

public class V7 {
    public static final V7 a = new V7(), b = new V7();

    public Object r() { return Boolean.FALSE; }
}
