// Stand-in for ContextCompat.checkSelfPermission: asks the Context.
package app.permissions;

import android.content.Context;
import android.os.Process;

public final class PermissionUtils {
    /**
     * Skips ContextCompat's null-permission check.
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
