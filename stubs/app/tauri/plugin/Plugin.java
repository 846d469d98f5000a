/*
 * Stand-in for the Tauri Android runtime's plugin base: lifecycle hooks, permission aliases from
 * @TauriPlugin, and activity results routed back to a named method of the plugin.
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import app.tauri.PermissionState;
import app.tauri.annotation.Permission;
import app.tauri.annotation.TauriPlugin;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class Plugin {
    private final Activity host;
    private final Set<String> askedAliases = new HashSet<>();

    public Plugin(Activity activity) {
        this.host = activity;
    }

    public void load(WebView webView) {
    }

    public void onNewIntent(Intent intent) {
    }

    private Permission[] permissions() {
        TauriPlugin plugin = getClass().getAnnotation(TauriPlugin.class);
        return plugin == null ? new Permission[0] : plugin.permissions();
    }

    private String[] permissionsFor(String alias) {
        for (Permission permission : permissions()) {
            if (permission.alias().equals(alias)) {
                return permission.strings();
            }
        }
        throw new IllegalArgumentException("Unknown permission alias: " + alias);
    }

    public PermissionState getPermissionState(String alias) {
        for (String permission : permissionsFor(alias)) {
            if (host.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return askedAliases.contains(alias) ? PermissionState.DENIED : PermissionState.PROMPT;
            }
        }
        return PermissionState.GRANTED;
    }

    public Map<String, PermissionState> getPermissionStates() {
        Map<String, PermissionState> states = new LinkedHashMap<>();
        for (Permission permission : permissions()) {
            states.put(permission.alias(), getPermissionState(permission.alias()));
        }
        return states;
    }

    // The answer comes back through PluginManager.onRequestPermissionsResult, which then calls the
    // method named callbackName with the invoke.
    public void requestPermissionForAlias(String alias, Invoke invoke, String callbackName) {
        int requestCode = PluginManager.INSTANCE.addPending(this, invoke, callbackName, alias);
        host.requestPermissions(permissionsFor(alias), requestCode);
    }

    // The result comes back through PluginManager.onActivityResult, which then calls the method
    // named callbackName with (invoke, resultCode, data).
    public void startActivityForResult(Invoke invoke, Intent intent, String callbackName) {
        int requestCode = PluginManager.INSTANCE.addPending(this, invoke, callbackName, null);
        host.startActivityForResult(intent, requestCode);
    }

    final void markAsked(String alias) {
        askedAliases.add(alias);
    }
}
