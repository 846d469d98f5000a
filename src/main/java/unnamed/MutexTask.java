/*
 * Binds a session to an activity while holding the session's lock, so a binding never interleaves
 * with another one on the same session.
 */
package unnamed;

import android.app.Activity;

public final class MutexTask implements Runnable {
    public final Session session;
    public final Activity activity;

    public MutexTask(Session session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void run() {
        synchronized (session) {
            session.activity = activity;
        }
    }
}
