/*
 * Reads whether the user lets this app post notifications.
 */
package unnamed;

import android.app.NotificationManager;

public final class PushChecks {
    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }
}
