/*
 * The connector store of the app: one database for the process, opened by the first store and
 * then shared; that first opening moves any legacy connector prefs into it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

public final class PushStore {
    private static Context openedFor;
    private static DatabaseHelper opened;

    public final DatabaseHelper databaseHelper;

    public PushStore(Context context) {
        Context app = context.getApplicationContext();
        synchronized (PushStore.class) {
            if (openedFor != app) {
                opened = new DatabaseHelper(app);
                openedFor = app;
                new DispatchTask(16, opened, app).run();
            }
            this.databaseHelper = opened;
        }
    }

    // The first row of a query with one parameter, as strings, or null when there is none.
    public String[] find(String sql, String arg) {
        try (Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(sql, new String[]{arg})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            return row;
        }
    }
}
