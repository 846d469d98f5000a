/*
 * The connector's calls: the saved distributor, the installed ones, and registering or
 * unregistering an instance with the distributor through REGISTER and UNREGISTER broadcasts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class UnifiedPushHelper {
    public static String getDistributor(Context context) {
        Info info = new PushStore(context).databaseHelper.endpoint.getInfo();
        return info != null ? info.name : null;
    }

    // The packages with a receiver for the distributor's REGISTER action, each once.
    public static List<String> getDistributors(Context context) {
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent("org.unifiedpush.android.distributor.REGISTER");
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    public static void saveDistributor(Context context, String distributor) {
        new PushStore(context).databaseHelper.endpoint.setDistributor(distributor);
    }

    // Stores the instance (keeping its token when it is already registered) with the saved
    // distributor and asks that distributor for an endpoint.
    public static void register(Context context, String instance, String vapid) throws GeneralSecurityException {
        PushStore store = new PushStore(context);
        String distributor = store.databaseHelper.endpoint.getInfo().name;
        String[] row = store.find("SELECT token FROM registrations WHERE instance = ?", instance);
        String token = row != null ? row[0] : UUID.randomUUID().toString();
        new Registrar(0, store.databaseHelper, null)
                .register(new Registration(distributor, token, new RegisteredInstance(instance, null, vapid)));
        context.sendBroadcast(new Intent("org.unifiedpush.android.distributor.REGISTER")
                .setPackage(distributor)
                .putExtra("token", token)
                .putExtra("application", context.getPackageName())
                .putExtra("vapid", vapid));
    }

    // Tells the distributor, removes the instance and its keys, and forgets the distributor when
    // no instance is left.
    public static void unregister(Context context, String instance, PushStore store) {
        DatabaseHelper helper = store.databaseHelper;
        Info info = helper.endpoint.getInfo();
        String[] row = store.find("SELECT token FROM registrations WHERE instance = ?", instance);
        if (info != null && row != null) {
            context.sendBroadcast(new Intent("org.unifiedpush.android.distributor.UNREGISTER")
                    .setPackage(info.name)
                    .putExtra("token", row[0]));
        }
        // The deletion reaches the keys table through two links, as PluginActionTask expects.
        PrefsEditor keyStore = new PrefsEditor(0, false);
        keyStore.delegate = helper;
        PrefsEditor authStore = new PrefsEditor(0, false);
        authStore.delegate = keyStore;
        SQLiteDatabase database = helper.getWritableDatabase();
        Set<?> remaining = (Set<?>) new PluginActionTask(instance, database, authStore, helper.endpoint).invoke();
        if (remaining.isEmpty()) {
            helper.endpoint.setDistributor(null);
        }
    }
}
