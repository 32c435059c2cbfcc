package app.tasks;

import app.handlers.DismissCallback;

/**
 * A DismissCallback for a caller that has nothing left to do after the ad. MyApplication also
 * hands one to the consent update as its request parameters.
 */
public final class NoOpDismissCallback implements DismissCallback {

    public final int action;

    public NoOpDismissCallback(int action) {
        this.action = action;
    }

    @Override
    public void onDismissed() {
    }
}
