/*
 * The connector database: registrations (instance, token, message, vapid, distributor) and the
 * WebPush keys of each instance; endpoint holds the chosen distributor.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public final Endpoint endpoint;

    public DatabaseHelper(Context context) {
        super(context, "unifiedpush-connector.db", null, 1);
        this.endpoint = new Endpoint(context.getSharedPreferences("unifiedpush.store", 0));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE registrations (instance TEXT PRIMARY KEY, token TEXT NOT NULL UNIQUE,"
                + " message TEXT, vapid TEXT, distributor TEXT)");
        db.execSQL("CREATE TABLE keys (instance TEXT PRIMARY KEY, p256dh TEXT, auth TEXT, private_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
