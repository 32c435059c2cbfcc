// Stand-in for the consent SDK's info-update task: marks the info updated and reports success.
package app.runnables;

import android.app.Activity;
import app.consent.ConsentInfo;
import app.consent.ConsentModule;
import consentform.ConsentError;

public class ConsentUpdateTask implements Runnable {
    public interface Listener {
        void onConsentResult(ConsentError error);
    }

    private final ConsentInfo info;
    private final Listener onSuccess;

    public ConsentUpdateTask(ConsentModule module, Activity activity, Object requestParameters,
            Listener onSuccess, Listener onFailure, int kind, boolean flag) {
        info = module.info;
        this.onSuccess = onSuccess;
    }

    /**
     * Always reports success and never calls onFailure, unlike the real update.
     */
    public void run() {
        synchronized (info.lock) { info.infoUpdated = true; }
        onSuccess.onConsentResult(null);
    }
}
