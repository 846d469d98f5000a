/*
 * Stand-in for the Tauri Android runtime's handle on one loaded plugin: its name and instance.
 */
package app.tauri.plugin;

public final class PluginHandle {
    public final String a;
    public final Plugin b;

    public PluginHandle(String name, Plugin plugin) {
        this.a = name;
        this.b = plugin;
    }
}
