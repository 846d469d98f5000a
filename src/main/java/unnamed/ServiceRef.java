/*
 * Base of the push service: while it runs it is PushService.instance; on creation it handles the
 * queued events, and each start stops it again once that start is served.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ServiceRef extends Service implements EventHandler {
    @Override
    public void onCreate() {
        super.onCreate();
        PushService.instance = this;
        QueuedEvent queued;
        while ((queued = PushService.queue.poll()) != null) {
            new DispatchTask(0, queued, this).run();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        PushService.instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void handle(PushEvent event) {
        event.dispatch();
    }

    @Override
    public void handle(QueuedEvent event) {
        handle(event.event);
    }
}
