/*
 * A Tauri plugin whose read command copies three managed-configuration values from the app's
 * restrictions into a JSON object and passes it to invoke.resolve. Absent keys are left out rather than
 * set to null, so an unmanaged device yields an empty object.
 */
package com.mivalio.chamos;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.BaseBundle;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

/** Surfaces managed-configuration keys as a read-only snapshot. */
@TauriPlugin
public final class ManagedConfigPlugin extends Plugin {
    public final Activity activity;

    public ManagedConfigPlugin(Activity activity) {
        super(activity);
        activity.getClass();
        this.activity = activity;
    }

    @Command
    public final void read(Invoke invoke) {
        invoke.getClass();
        Object systemService = activity.getSystemService(Context.RESTRICTIONS_SERVICE);
        systemService.getClass();
        BaseBundle restrictions = ((RestrictionsManager) systemService).getApplicationRestrictions();
        JSObject result = new JSObject();
        // getString gives null both for a missing key and for a non-string value, and either case
        // leaves the field out.
        String serverUrl = restrictions.getString("serverUrl");
        if (serverUrl != null) {
            result.put("serverUrl", serverUrl);
        }
        // getBoolean returns false for a missing key, so containsKey is what tells an explicit
        // false apart from no value.
        if (restrictions.containsKey("serverLocked")) {
            result.put("serverLocked", restrictions.getBoolean("serverLocked"));
        }
        String biometricLock = restrictions.getString("biometricLock");
        if (biometricLock != null) {
            result.put("biometricLock", biometricLock);
        }
        invoke.resolve(result);
    }
}
