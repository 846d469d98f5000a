/*
 * Base activity that passes its lifecycle events to the static state in PluginManager. onCreate
 * adds the activity to PluginManager.activities after the superclass has run. onDestroy removes
 * it from that map. If PluginManager.active pointed at it, onDestroy reassigns it to another
 * remaining key. onNewIntent is the only event forwarded to every entry of
 * PluginManager.plugins. The other lifecycle overrides only walk those entries after calling the superclass.
 */
package com.mivalio.chamos;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ActivePluginHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class TauriActivity extends WryActivity {
    public final PluginManager getPluginManager() {
        // Returns the static PluginManager.INSTANCE. Nothing is held per activity.
        return PluginManager.INSTANCE;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is fully created before it is passed on.
        PluginManager.addActivity(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            // Registered plugins take no action on this event.
        }
        // The activity is removed before the check below, so it can never be chosen as its own
        // replacement.
        PluginManager.activities.remove(this);
        // If this was the active activity, the first remaining one (or none) takes over.
        if (Intrinsics.areEqual(PluginManager.active, this)) {
            ActivePluginHolder activePluginHolder = null;
            // LinkedHashMap keys come back in insertion order. The replacement is therefore the
            // earliest-inserted remaining key, or null when the map is now empty.
            Set keys = PluginManager.activities.keySet();
            if (keys instanceof List) {
                List list = (List) keys;
                if (!list.isEmpty()) {
                    activePluginHolder = (ActivePluginHolder) list.get(0);
                }
            } else {
                Iterator it = keys.iterator();
                if (it.hasNext()) {
                    activePluginHolder = (ActivePluginHolder) it.next();
                }
            }
            PluginManager.active = activePluginHolder;
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Forwards the intent to every value in PluginManager.plugins, after the superclass has
        // handled it.
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            pluginHandle.plugin.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (final PluginHandle pluginHandle : PluginManager.plugins.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public final boolean shouldHandleBack() {
        return false;
    }
}
