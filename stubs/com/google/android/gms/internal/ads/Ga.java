// Stand-in for the ads SDK's settings provider: holds nothing.
package com.google.android.gms.internal.ads;

public class Ga {
}
