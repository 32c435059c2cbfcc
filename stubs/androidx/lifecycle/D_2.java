// Stand-in for the process lifecycle owner: sends ON_START/ON_STOP when the first activity starts or the last stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import androidx.fragment.app.k_2;

public final class D_2 {
    public static final D_2 A = new D_2();
    public final Registry x = new Registry();

    public static final class Registry {
        public void a(LifecycleObserver observer) {
            try {
                Class<?> type = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
                g adapter = (g) type.getConstructor(observer.getClass()).newInstance(observer);
                ActivityThread.currentApplication().registerActivityLifecycleCallbacks(new Counter(adapter));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static final class Counter implements Application.ActivityLifecycleCallbacks {
        private final g adapter;
        private int started;

        Counter(g adapter) { this.adapter = adapter; }

        public void onActivityPostStarted(Activity activity) {
            if (started++ == 0) adapter.a(Lifecycle.Event.ON_START, false, new k_2(0));
        }

        public void onActivityPostStopped(Activity activity) {
            if (--started == 0) adapter.a(Lifecycle.Event.ON_STOP, false, new k_2(0));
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
