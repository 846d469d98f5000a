/*
 * Home-screen widget bridge. update writes the glance counts, budget and timestamp into the
 * agenticos.widget preferences and refreshes the glance widget. clear empties those preferences.
 * It also deletes each pinned agent's face file, empties agenticos.pinned and collects the
 * launcher shortcuts whose id starts with "agent-" so they can be removed. When no listeners are
 * registered, clear refreshes both widgets and resolves.
 */
package com.mivalio.chamos;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AgentShortcut;
import kotlin.collections.CollectionsKt;
import unnamed.ShortcutStores;
import unnamed.ShortcutUpdater;
import unnamed.WidgetUpdater;
import unnamed.WindowInsetsHelper;

// Bridges the app's home-screen widgets: stores the glance counts and clears
// widget, pinned-agent and agent launcher shortcut state.
@TauriPlugin
public final class WidgetPlugin extends Plugin {
    public final Activity activity;

    public WidgetPlugin(final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // Wipes the glance snapshot and the pinned agents (deleting their files),
    // removes the agent-* launcher shortcuts, then refreshes both widgets.
    @Command
    public final void clear(final Invoke invoke) {
        final Context context = this.activity;
        context.getSharedPreferences("agenticos.widget", Context.MODE_PRIVATE).edit().clear().apply();
        // The pinned agents are loaded and their face files deleted before agenticos.pinned is
        // cleared.
        final Iterable pinned = PinnedAgentsWidget.Companion.loadPinnedAgents(context);
        final Iterator it = pinned.iterator();
        while (it.hasNext()) {
            PinnedAgent agent = (PinnedAgent) it.next();

            agent.face.delete();
        }
        context.getSharedPreferences("agenticos.pinned", Context.MODE_PRIVATE).edit().clear().apply();
        List<AgentShortcut> current;
        // API 30 and above read shortcuts through WindowInsetsHelper. API 25 to 29 merge the
        // dynamic and pinned shortcuts. Below 25 ShortcutManager does not exist, so the list is
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            current = AgentShortcut.fromShortcuts(context, WindowInsetsHelper.getShortcuts(context.getSystemService(ShortcutManager.class)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            final ArrayList shortcuts = new ArrayList();
            shortcuts.addAll(shortcutManager.getDynamicShortcuts());
            shortcuts.addAll(shortcutManager.getPinnedShortcuts());
            current = AgentShortcut.fromShortcuts(context, shortcuts);
        } else {
            try {
                ShortcutStores.getStore(context);
                current = new ArrayList();
            } catch (final Exception exception) {
                current = Collections.EMPTY_LIST;
            }
        }
        final ArrayList agents = new ArrayList();
        final Iterator agentsIt = current.iterator();
        while (agentsIt.hasNext()) {
            Object shortcut = agentsIt.next();

            // Only shortcuts whose id starts with "agent-" are kept. Other launcher shortcuts are
            // left alone.
            if (((AgentShortcut) shortcut).id.startsWith("agent-")) {
                agents.add(shortcut);
            }
        }
        final ArrayList agentIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(agents, 10));
        final Iterator rememberedIt = agents.iterator();
        while (rememberedIt.hasNext()) {
            Object item = rememberedIt.next();

            agentIds.add(((AgentShortcut) item).id);
        }
        // Removal through ShortcutManager happens only on API 25 and above, where that service
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUpdater.removeShortcuts(
                context.getSystemService(ShortcutManager.class),
                agentIds
            );
        }
        ShortcutStores.getStore(context);
        final Iterator listeners = ShortcutStores.getListeners(context).iterator();
        if (!listeners.hasNext()) {
            // With no listeners, the same ids are also removed from the dynamic shortcuts, then
            // both widgets are refreshed and the call resolves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context.getSystemService(ShortcutManager.class).removeDynamicShortcuts(agentIds);
            }

            ShortcutStores.getStore(context);
            final Iterator remainingListeners = ShortcutStores.getListeners(context).iterator();
            if (!remainingListeners.hasNext()) {
                PinnedAgentsWidget.Companion.refreshWidgets(context);
                GlanceWidget.Companion.refreshWidgets(context);
                invoke.resolve();
                return;
            }
            remainingListeners.next();
            WidgetUpdater.update();
            return;
        }
        listeners.next();
        WidgetUpdater.update();
    }

    // Stores the glance counts and refreshes the glance widget.
    @Command
    public final void update(final Invoke invoke) {
        final GlanceArgs args = invoke.parseArgs(GlanceArgs.class);
        final Context context = this.activity;
        android.content.SharedPreferences.Editor editor = context
            .getSharedPreferences("agenticos.widget", Context.MODE_PRIVATE).edit()
            .putInt("approvals", args.getApprovals())
            .putInt("running", args.getRunning());
        Integer budgetLeft = args.getBudget_left();
        // A missing budget is stored as -1. updatedAt is in milliseconds since the epoch.
        editor.putInt("budgetLeft", budgetLeft != null ? budgetLeft : -1)
            .putLong("updatedAt", System.currentTimeMillis())
            .apply();
        // Only the glance widget is refreshed. The pinned-agents widget is not touched by update.
        GlanceWidget.Companion.refreshWidgets(context);
        invoke.resolve();
    }
}
