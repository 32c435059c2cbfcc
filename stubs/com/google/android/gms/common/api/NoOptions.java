// Stand-in for GMS NoOptions: one instance.
package com.google.android.gms.common.api;

public final class NoOptions implements ApiOptions {
    public static final ApiOptions NO_OPTIONS = new NoOptions();
}
