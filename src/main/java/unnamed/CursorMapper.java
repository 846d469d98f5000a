/*
 * Steps a cursor: each call moves it to the next row and gives it, or null after the last row.
 */
package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

public final class CursorMapper implements Function0<Object> {
    public final Cursor cursor;

    // kind tags the caller's use; the stepping is always the same.
    public CursorMapper(Cursor cursor, int kind) {
        this.cursor = cursor;
    }

    @Override
    public Object invoke() {
        return cursor.moveToNext() ? cursor : null;
    }
}
