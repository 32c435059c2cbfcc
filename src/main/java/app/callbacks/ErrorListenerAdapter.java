/*
 * Passes a consent update result on, branching by action. With 3, context must be the
 * MyApplication, and a new ConsentChecker receives the error, null included. Any other action only
 * logs a non-null error as its code and message.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.handlers.ConsentChecker;
import app.runnables.ConsentUpdateTask;

import consentform.ConsentError;

import org.obvetia.speedometer.MyApplication;

/**
 * Action 3: MyApplication's consent update listener, which hands the result to ConsentChecker.
 * Action 2: MainActivity's location error listener, which logs the error.
 */
public final class ErrorListenerAdapter implements ConsentUpdateTask.Listener {

    public final Context context;
    public final int action;

    public ErrorListenerAdapter(Context context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onConsentResult(ConsentError error) {
        switch (action) {
            case 3: {
                // The cast throws ClassCastException if context is not MyApplication.
                new ConsentChecker((MyApplication) context).onConsentInfoUpdated(error);
                break;
            }
            default: {
                // A null error means nothing to report, and it is skipped rather than
                // dereferenced.
                if (error != null) {
                    Log.e("ContentValues", error.errorCode + ": " + error.message);
                }
                break;
            }
        }
    }
}
