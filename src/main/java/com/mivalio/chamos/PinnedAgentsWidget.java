/*
 * Draws the home-screen widget from the JSON list of pinned agents kept in the "agenticos.pinned"
 * preferences. onUpdate and refreshWidgets both lead to updateWidgets, which loads the list
 * through loadPinnedAgents, fills up to four slots and sends one RemoteViews to every given widget
 * id. A filled slot shows the saved face PNG, or the launcher icon if it can't be decoded, and
 * opens the agent's chat when tapped. When the list is empty, the empty view shows instead of the
 * grid.
 */
package com.mivalio.chamos;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CollectionUtils;
import kotlin.collections.CollectionsKt;

// An App Widget that shows the 4 most-recently-pinned agents (face + name) and
// deep-links into the in-app chat when tapped. Populated by PinShortcutPlugin
// when a new pin is added.
public final class PinnedAgentsWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The system calls this on its update schedule and when a widget is placed; all drawing is
        // left to updateWidgets.
        PinnedAgentsWidget.Companion.updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    // Shared render step, used by both onUpdate and refreshWidgets.
    public static final class Companion {
        public static void updateWidgets(Context context, AppWidgetManager manager, int[] ids) {
            List<PinnedAgent> pinned = PinnedAgentsWidget.Companion.loadPinnedAgents(context);

            // Only the first four entries get slots; because PinShortcutPlugin stores newest
            // first, with 6 stored the two oldest are not shown.
            List<PinnedAgent> slots = (List<PinnedAgent>) CollectionUtils.take(pinned, 4);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pinned_agents_widget);
            views.setViewVisibility(R.id.pinned_agents_empty, slots.isEmpty() ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.pinned_agents_grid, slots.isEmpty() ? View.GONE : View.VISIBLE);

            // All four slots are set on every render, so a slot with no agent is hidden explicitly
            // rather than left as the layout has it.
            for (int i = 0; i < 4; i++) {
                PinnedAgent agent = i >= 0 && i < slots.size() ? slots.get(i) : null;
                int imageId = PinnedAgentsWidgetKt.imageIds[i];
                int textId = PinnedAgentsWidgetKt.textIds[i];
                int containerId = PinnedAgentsWidgetKt.containerIds[i];
                if (agent == null) {
                    views.setViewVisibility(containerId, View.GONE);
                } else {
                    views.setViewVisibility(containerId, View.VISIBLE);
                    views.setTextViewText(textId, agent.name);
                    // decodeFile returns null for a missing or unreadable file, such as a face
                    // deleted when its agent fell out of the list, and the slot then shows
                    // ic_launcher.
                    Bitmap icon = BitmapFactory.decodeFile(agent.face.getPath());
                    if (icon != null) {
                        views.setImageViewBitmap(imageId, icon);
                    } else {
                        views.setImageViewResource(imageId, R.drawable.ic_launcher);
                    }
                    // Request codes 100 to 103 give each slot its own PendingIntent, and
                    // FLAG_UPDATE_CURRENT replaces a slot's intent when a different agent moves
                    // into it; setPackage keeps the deep link inside this app.
                    views.setOnClickPendingIntent(
                            containerId,
                            PendingIntent.getActivity(
                                    context,
                                    100 + i,
                                    new Intent(
                                                    Intent.ACTION_VIEW,
                                                    new Uri.Builder()
                                                            .scheme("agenticos")
                                                            .authority("activity")
                                                            .path("/open")
                                                            .appendQueryParameter(
                                                                    "path",
                                                                    "/chat?with=".concat(agent.id))
                                                            .build())
                                            .setPackage(context.getPackageName()),
                                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }
            manager.updateAppWidget(ids, views);
        }

        /**
         * Returns the stored entries in saved order, or an empty list when nothing was ever saved;
         * malformed JSON or a missing field throws JSONException, which leaves through rethrow.
         */
        public static List loadPinnedAgents(Context context) {
            try {
                String arrString = context.getSharedPreferences("agenticos.pinned", Context.MODE_PRIVATE)
                        .getString("agents", null);
                if (arrString == null) {
                    return CollectionsKt.emptyList();
                }
                JSONArray arr = new JSONArray(arrString);
                ArrayList agents = new ArrayList();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    agents.add(
                            new PinnedAgent(
                                    Objects.requireNonNull(obj.getString("id")),
                                    Objects.requireNonNull(obj.getString("name")),
                                    new File(obj.getString("face"))));
                }
                return agents;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Re-renders every placed instance of this widget; called by PinShortcutPlugin
        // right after it rewrites SharedPreferences.
        public static void refreshWidgets(Context context) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context, PinnedAgentsWidget.class);
            int[] ids = mgr.getAppWidgetIds(name);
            // With no placed widgets there is nothing to draw, so the update is skipped.
            if (ids.length == 0) {
                return;
            }
            PinnedAgentsWidget.Companion.updateWidgets(context, mgr, ids);
        }

        // Lets checked exceptions pass through without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
