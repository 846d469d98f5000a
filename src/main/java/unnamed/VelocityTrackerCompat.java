/*
 * Static helpers that forward axis velocity queries, with or without a pointer id, and axis
 * support checks straight to the given VelocityTracker.
 */
package unnamed;

import android.view.VelocityTracker;

public abstract class VelocityTrackerCompat
{

    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    public static float getAxisVelocity(VelocityTracker tracker, int axis, int id) {
        return tracker.getAxisVelocity(axis, id);
    }

    public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
        return tracker.isAxisSupported(axis);
    }
}
