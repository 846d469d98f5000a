/*
 * Steps a cursor: each call moves it to the next row and gives it, or null after the last row.
 */
package unnamed;

import android.database.Cursor;

import java.util.function.Supplier;

public final class CursorMapper implements Supplier<Object> {
    public final Cursor cursor;

    // kind tags the caller's use; the stepping is always the same.
    public CursorMapper(Cursor cursor, int kind) {
        this.cursor = cursor;
    }

    @Override
    public Object get() {
        return cursor.moveToNext() ? cursor : null;
    }
}
