// Stand-in for the ads SDK's fallback init task: initializes the ads SDK like BackgroundInitTask.
package app.mobileads;

import android.content.Context;

public class FallbackInitTask extends BackgroundInitTask {
    public FallbackInitTask(AdsInitializer initializer, Context context) { super(initializer, context); }
}
