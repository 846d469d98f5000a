/*
 * Opens this app's notification settings and resolves the invoke; run on the UI thread.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import app.tauri.plugin.Invoke;

import com.mivalio.chamos.UnifiedPushPlugin;

public final class SettingsRunnable implements Runnable {
    public final UnifiedPushPlugin plugin;
    public final Invoke invoke;

    // kind tags the caller's action; this runnable has one.
    public SettingsRunnable(int kind, UnifiedPushPlugin plugin, Invoke invoke) {
        this.plugin = plugin;
        this.invoke = invoke;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, plugin.activity.getPackageName());
        plugin.activity.startActivity(intent);
        invoke.resolve();
    }
}
