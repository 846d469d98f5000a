/*
 * Reads one column, as a string, from the row a cursor stands on.
 */
package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;

public final class ColumnGetter implements Function1<Object, String> {
    public final int columnIndex;

    public ColumnGetter(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    @Override
    public String invoke(Object row) {
        return ((Cursor) row).getString(columnIndex);
    }
}
