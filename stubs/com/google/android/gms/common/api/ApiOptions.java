// Stand-in for GMS Api options: a marker.
package com.google.android.gms.common.api;

public interface ApiOptions {
}
