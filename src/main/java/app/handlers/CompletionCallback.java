/*
 * Declares one no-argument method, onComplete, for callers to implement.
 */
package app.handlers;

public interface CompletionCallback {
    void onComplete();
}
