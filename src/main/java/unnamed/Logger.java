/*
 * Debug and error lines under a tag, written to android.util.Log.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
