// Stand-in for GMS Task: a completion flag.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task {
    public boolean complete;

    public Task addOnCompleteListener(Executor executor, Object listener) {
        return this;
    }
}
