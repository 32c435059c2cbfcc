// Stand-in for GMS GoogleApi: owns a manager.
package com.google.android.gms.common.api;

import android.content.Context;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ListenerKey;
import com.google.android.gms.tasks.Task;

public class GoogleApi {
    public final GoogleApiManager apiManager = new GoogleApiManager();

    public GoogleApi(Context context, Api api, ApiOptions options, ApiSettings settings) {
    }

    /**
     * Removes at once and returns a finished task; GMS completes later.
     */
    public Task doUnregisterEventListener(ListenerKey key, int methodKey) {
        apiManager.listeners.remove(key.listener);
        Task task = new Task();
        task.complete = true;
        return task;
    }
}
