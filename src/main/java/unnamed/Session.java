/*
 * A session bound on the main thread to the activity that is active (DispatchTask case 15).
 */
package unnamed;

import android.app.Activity;

public final class Session {
    /**
     * The activity this session is bound to; set by MutexTask under this session's lock.
     */
    public Activity activity;
}
