/*
 * The app's start, with Robolectric as the Android host: launches MainActivity as the launcher
 * would, prints the loaded plugins, then runs each -Dinvoke=plugin|command|{json} (several joined
 * by ;;) as the page would and prints its outcome. Surefire's default names leave it out of the
 * test run; start it with mvn -B -q test -Dtest=Launch -Dinvoke='managed-config|read|{}'.
 */
package com.mivalio.chamos;

import static org.robolectric.Shadows.shadowOf;

import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        // The device has no managed configuration, as an unmanaged device reports it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RestrictionsManager.class))
                .setApplicationRestrictions(new Bundle());
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("Loaded plugins: " + String.join(", ", PluginManager.d.keySet()));
        for (String call : System.getProperty("invoke", "").split(";;")) {
            if (call.isBlank()) continue;
            String[] parts = call.split("\\|", 3);
            Invoke invoke = PluginManager.a.runCommand(parts[0], parts[1], parts.length > 2 ? parts[2] : "{}");
            shadowOf(Looper.getMainLooper()).idle();
            String outcome = invoke.error != null ? "rejected: " + invoke.error
                    : invoke.resolved ? "resolved: " + invoke.data : "pending";
            System.out.println(parts[0] + "|" + parts[1] + " -> " + outcome);
        }
    }
}
