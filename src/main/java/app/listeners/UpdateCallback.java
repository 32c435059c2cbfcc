/*
 * Logs a consent update error's code and message as a warning under ContentValues. error must not
 * be null, since its fields are read directly.
 */
package app.listeners;

import android.util.Log;

import app.runnables.ConsentUpdateTask;

import consentform.ConsentError;

/** The consent update failure listener: logs the error. */
public final class UpdateCallback implements ConsentUpdateTask.Listener {

    public final int action;

    public UpdateCallback(int action) {
        this.action = action;
    }

    @Override
    public void onConsentResult(ConsentError error) {
        Log.w("ContentValues", error.errorCode + ": " + error.message);
    }
}
