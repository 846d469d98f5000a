/*
 * Reads one column, as a string, from the row a cursor stands on.
 */
package unnamed;

import android.database.Cursor;

import java.util.function.Function;

public final class ColumnGetter implements Function<Object, String> {
    public final int columnIndex;

    public ColumnGetter(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    @Override
    public String apply(Object row) {
        return ((Cursor) row).getString(columnIndex);
    }
}
