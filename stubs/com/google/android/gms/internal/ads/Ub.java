// Stand-in for the ads SDK's ad error: holds a code and message.
package com.google.android.gms.internal.ads;

public class Ub {
    public final int a;
    public final Object c;

    public Ub(int code, String message) { a = code; c = message; }
}
