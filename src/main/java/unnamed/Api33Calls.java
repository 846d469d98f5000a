/*
 * Calls that exist only from API 33, kept in their own class so older SDKs never link them.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class Api33Calls {
    // Recents then shows a blank card instead of a screenshot of the app.
    public static void secureRecents(Activity activity) {
        activity.setRecentsScreenshotEnabled(false);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
