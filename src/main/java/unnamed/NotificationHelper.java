/*
 * Posts notifications through the system NotificationManager, which the callers also use directly
 * to cancel them.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }

    // Posts with a null tag, so the id alone identifies the notification.
    public void show(int id, Notification notification) {
        notificationManager.notify(null, id, notification);
    }
}
