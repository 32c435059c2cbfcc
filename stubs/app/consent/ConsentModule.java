// Stand-in for the consent SDK's module: holds the consent info and runs tasks at once.
package app.consent;

import android.content.Context;
import java.util.concurrent.Executor;

public class ConsentModule {
    public final ConsentInfo info;
    public final ConsentInfoProvider consentInfoProvider;
    public final Executor executor = Runnable::run;

    private ConsentModule(Context context) {
        info = new ConsentInfo(this, context);
        consentInfoProvider = new ConsentInfoProvider(info);
    }

    public static ConsentModule get(Context context) { return new ConsentModule(context); }
}
