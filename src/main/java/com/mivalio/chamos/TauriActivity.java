/*
 * Base activity that passes its lifecycle events to the static state in PluginManager. onCreate
 * hands the activity to PluginManager.b after the superclass has run. onDestroy removes it from
 * the PluginManager.b map. If PluginManager.c pointed at it, onDestroy reassigns c to another
 * remaining key. onNewIntent is the only event forwarded to every entry of PluginManager.d. The
 * other lifecycle overrides only walk those entries after calling the superclass.
 */
package com.mivalio.chamos;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.ActivePluginHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class TauriActivity extends WryActivity {
    public final PluginManager getPluginManager() {
        // Returns the static PluginManager.a. Nothing is held per activity.
        return PluginManager.a;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (final Object pluginHandle : PluginManager.d.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is fully created before it is passed on.
        PluginManager.b(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (final Object pluginHandle : PluginManager.d.values()) {
            // Registered plugins take no action on this event.
        }
        LinkedHashMap linkedHashMap = PluginManager.b;
        // The activity is removed before the check below, so it can never be chosen as its own
        // replacement.
        linkedHashMap.remove(this);
        // If this was the active activity, the first remaining one (or none) takes over.
        if (Intrinsics.areEqual(PluginManager.c, this)) {
            ActivePluginHolder activePluginHolder = null;
            // LinkedHashMap keys come back in insertion order. The replacement is therefore the
            // earliest-inserted remaining key, or null when the map is now empty.
            Set keys = linkedHashMap.keySet();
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
            PluginManager.c = activePluginHolder;
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Forwards the intent to every value in PluginManager.d, after the superclass has handled
        // it.
        for (final Object pluginHandle : PluginManager.d.values()) {
            ((PluginHandle) pluginHandle).b.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (final Object pluginHandle : PluginManager.d.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        for (final Object pluginHandle : PluginManager.d.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (final Object pluginHandle : PluginManager.d.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (final Object pluginHandle : PluginManager.d.values()) {
            // Registered plugins take no action on this event.
        }
    }

    @Override
    public final boolean shouldHandleBack() {
        return false;
    }
}
