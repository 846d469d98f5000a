/*
 * Stand-in for the Tauri Android runtime's handle on one loaded plugin: its name and instance.
 */
package app.tauri.plugin;

public final class PluginHandle {
    public final String name;
    public final Plugin plugin;

    public PluginHandle(String name, Plugin plugin) {
        this.name = name;
        this.plugin = plugin;
    }
}
