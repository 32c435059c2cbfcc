// Stand-in for GMS calls and task: a holder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.Task;

public class PendingRegistration {
    public final RegistrationMethods methods;
    public final Task task;

    public PendingRegistration(RegistrationMethods methods, Task task) {
        this.methods = methods;
        this.task = task;
    }
}
