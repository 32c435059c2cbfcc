// Stand-in for GMS completion listener: no-op.
package com.google.android.gms.tasks;

public final class NoOpListener {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
