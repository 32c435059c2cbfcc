// Stand-in for the lifecycle method-call logger: approves each method name once.
package androidx.fragment.app;

import android.os.Bundle;
import java.util.HashSet;
import java.util.Set;

public class k_2 {
    private final Set<String> called = new HashSet<>();
    public Bundle extras;

    public k_2(int kind) {}

    public void t(Bundle extras) { this.extras = extras; }

    public boolean u(String methodName) { return called.add(methodName); }
}
