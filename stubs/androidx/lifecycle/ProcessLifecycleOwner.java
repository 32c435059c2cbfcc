// Stand-in for the process lifecycle owner: sends ON_START/ON_STOP when the first activity starts or the last stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final Registry registry = new Registry();

    public static LifecycleOwner get() { return INSTANCE; }

    public Lifecycle getLifecycle() { return registry; }

    private final class Registry extends Lifecycle {
        public void addObserver(LifecycleObserver observer) {
            try {
                Class<?> type = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
                GeneratedAdapter adapter = (GeneratedAdapter) type.getConstructor(observer.getClass()).newInstance(observer);
                ActivityThread.currentApplication().registerActivityLifecycleCallbacks(new Counter(adapter));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Does nothing here, while the real registry stops notifying a removed observer.
         */
        public void removeObserver(LifecycleObserver observer) {}

        /**
         * Always CREATED here; the real owner moves through STARTED and RESUMED.
         */
        public State getCurrentState() { return State.CREATED; }
    }

    private final class Counter implements Application.ActivityLifecycleCallbacks {
        private final GeneratedAdapter adapter;
        private int started;

        Counter(GeneratedAdapter adapter) { this.adapter = adapter; }

        public void onActivityPostStarted(Activity activity) {
            if (started++ == 0) adapter.callMethods(ProcessLifecycleOwner.this, Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        }

        public void onActivityPostStopped(Activity activity) {
            // ON_STOP goes out at once here; the real owner delays it.
            if (--started == 0) adapter.callMethods(ProcessLifecycleOwner.this, Lifecycle.Event.ON_STOP, false, new MethodCallsLogger());
        }

        public void onActivityCreated(Activity activity, Bundle state) {}
        public void onActivityStarted(Activity activity) {}
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        public void onActivityDestroyed(Activity activity) {}
    }
}
