/*
 * The app's start, with Robolectric as the Android host: launches MainActivity as the launcher
 * would, prints the loaded plugins, then runs each -Dinvoke=plugin|command|{json} (several joined
 * by ;;) as the page would and prints its outcome. Surefire's default names leave it out of the
 * test run; start it with mvn -B -q test -Dtest=Launch -Dinvoke='managed-config|read|{}'
 * (-Dshare=TEXT launches it with shared text).
 */
package com.mivalio.chamos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Looper;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        // The device has no managed configuration, as an unmanaged device reports it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RestrictionsManager.class))
                .setApplicationRestrictions(new Bundle());
        // As a device would: the user allows notifications, the launcher takes shortcuts, and only
        // real images decode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)).setMaxShortcutCountPerActivity(15);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // -Dshare=TEXT launches the app as the share sheet would, with that text.
        String share = System.getProperty("share");
        Intent launch = share == null ? null
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share);
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        System.out.println("Loaded plugins: " + String.join(", ", PluginManager.plugins.keySet()));
        for (String call : System.getProperty("invoke", "").split(";;")) {
            if (call.isBlank()) continue;
            String[] parts = call.split("\\|", 3);
            Invoke invoke = PluginManager.INSTANCE.runCommand(parts[0], parts[1], parts.length > 2 ? parts[2] : "{}");
            shadowOf(Looper.getMainLooper()).idle();
            String outcome = invoke.error != null ? "rejected: " + invoke.error
                    : invoke.resolved ? "resolved: " + invoke.data : "pending";
            System.out.println(parts[0] + "|" + parts[1] + " -> " + outcome);
        }
        System.out.println("Notifications shown: " + shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
