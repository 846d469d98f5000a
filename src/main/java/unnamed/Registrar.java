/*
 * Writes a registration into the connector store: its registrations row (replacing the instance's
 * older one) and, the first time, the instance's WebPush keys (P-256 pair and auth secret).
 */
package unnamed;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.crypto.tink.subtle.Base64;
import com.google.crypto.tink.subtle.EllipticCurves;
import com.google.crypto.tink.subtle.Random;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

public final class Registrar {
    public final DatabaseHelper databaseHelper;

    // kind and the prefs link tag the caller; the rows and keys go to databaseHelper.
    public Registrar(int kind, DatabaseHelper databaseHelper, PrefsEditor prefsEditor) {
        this.databaseHelper = databaseHelper;
    }

    public void register(Registration registration) throws GeneralSecurityException {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String instance = registration.registeredInstance.instance;
        ContentValues row = new ContentValues();
        row.put("instance", instance);
        row.put("token", registration.token);
        row.put("message", registration.registeredInstance.message);
        row.put("vapid", registration.registeredInstance.vapid);
        row.put("distributor", registration.distributor);
        db.insertWithOnConflict("registrations", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        if (DatabaseUtils.queryNumEntries(db, "keys", "instance = ?", new String[]{instance}) > 0) {
            return;
        }
        EllipticCurves.CurveType curve = EllipticCurves.CurveType.NIST_P256;
        KeyPair pair = EllipticCurves.generateKeyPair(curve);
        ContentValues keys = new ContentValues();
        keys.put("instance", instance);
        keys.put("p256dh", Base64.urlSafeEncode(EllipticCurves.pointEncode(curve,
                EllipticCurves.PointFormatType.UNCOMPRESSED, ((ECPublicKey) pair.getPublic()).getW())));
        keys.put("auth", Base64.urlSafeEncode(Random.randBytes(16)));
        keys.put("private_key", Base64.urlSafeEncode(((ECPrivateKey) pair.getPrivate()).getS().toByteArray()));
        db.insert("keys", null, keys);
    }
}
