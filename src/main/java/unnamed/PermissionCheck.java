/*
 * The grant status of a permission for this process: PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED (-1).
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class PermissionCheck {
    public static int status(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
