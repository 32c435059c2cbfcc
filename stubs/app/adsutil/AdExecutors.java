// Stand-in for the ads SDK's executors: a background thread and the calling thread.
package app.adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor fallback = Runnable::run;
}
