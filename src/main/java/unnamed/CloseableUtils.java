/*
 * Closes a resource on the way out of a failed block: a failure to close is attached to the
 * original throwable as suppressed instead of replacing it. With no throwable it is a plain close.
 */
package unnamed;

import android.database.Cursor;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableUtils {
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    // The same for a cursor, whose close throws no checked exception.
    public static void closeWithCause(Cursor cursor, Throwable cause) {
        if (cause == null) {
            cursor.close();
            return;
        }
        try {
            cursor.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
