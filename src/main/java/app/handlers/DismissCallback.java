package app.handlers;

/** Interface definition for a callback to be invoked when an app open ad is complete. */
public interface DismissCallback {
    /**
     * Called when the ad is dismissed, fails to show, or is not ready, so the caller continues in
     * every case.
     */
    void onDismissed();
}
