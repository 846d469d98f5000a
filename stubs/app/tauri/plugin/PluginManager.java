/*
 * Stand-in for the Tauri Android runtime's plugin manager, which also plays the Rust core and the
 * page's IPC: it holds the loaded plugins, the live activities and the active one,
 * runs @Command methods for the page and routes permission and activity results back to plugins.
 */
package app.tauri.plugin;

import android.webkit.WebView;

import app.tauri.annotation.Command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ActivePluginHolder;

public final class PluginManager {
    public static final PluginManager INSTANCE = new PluginManager();
    public static final LinkedHashMap<ActivePluginHolder, PluginManager> activities = new LinkedHashMap<>();
    public static ActivePluginHolder active;
    public static final LinkedHashMap<String, PluginHandle> plugins = new LinkedHashMap<>();

    private final Map<Integer, Object[]> pending = new HashMap<>();
    private int nextRequestCode = 1;

    // Registers a created activity and makes it the active one.
    public static void addActivity(ActivePluginHolder activity) {
        activities.put(activity, INSTANCE);
        active = activity;
    }

    public void load(WebView webView, String name, Plugin plugin) {
        plugins.put(name, new PluginHandle(name, plugin));
        plugin.load(webView);
    }

    // Runs one command as the page would; the returned invoke tells whether it resolved, was
    // rejected, or is still pending.
    public Invoke runCommand(String pluginName, String command, String argsJson) {
        Invoke invoke = new Invoke(argsJson);
        PluginHandle handle = plugins.get(pluginName);
        if (handle == null) {
            invoke.reject("Plugin " + pluginName + " is not loaded", null);
            return invoke;
        }
        for (Method method : handle.plugin.getClass().getMethods()) {
            if (method.getName().equals(command) && method.isAnnotationPresent(Command.class)) {
                call(handle.plugin, method, invoke, invoke);
                return invoke;
            }
        }
        invoke.reject("No command " + command + " in plugin " + pluginName, null);
        return invoke;
    }

    int addPending(Plugin plugin, Invoke invoke, String callbackName, String alias) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, new Object[] {plugin, invoke, callbackName, alias});
        return requestCode;
    }

    public void onRequestPermissionsResult(int requestCode) {
        Object[] call = pending.remove(requestCode);
        if (call == null) return;
        Plugin plugin = (Plugin) call[0];
        plugin.markAsked((String) call[3]);
        call(plugin, findMethod(plugin, (String) call[2]), (Invoke) call[1], call[1]);
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        Object[] call = pending.remove(requestCode);
        if (call == null) return;
        Plugin plugin = (Plugin) call[0];
        call(plugin, findMethod(plugin, (String) call[2]), (Invoke) call[1], call[1], resultCode, data);
    }

    private static Method findMethod(Plugin plugin, String name) {
        for (Method method : plugin.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new IllegalStateException("No method " + name + " in " + plugin.getClass().getName());
    }

    // An exception thrown by the plugin method rejects the invoke with its message.
    private static void call(Plugin plugin, Method method, Invoke invoke, Object... args) {
        try {
            method.invoke(plugin, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            invoke.reject(cause.getMessage() != null ? cause.getMessage() : cause.toString(),
                    cause instanceof Exception ? (Exception) cause : null);
        } catch (IllegalAccessException e) {
            invoke.reject(e.getMessage(), e);
        }
    }
}
