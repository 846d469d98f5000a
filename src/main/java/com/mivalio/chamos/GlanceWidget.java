/*
 * Draws the glance widget from the counts WidgetPlugin.update keeps in the "agenticos.widget"
 * preferences: approvals, running and the budget left, shown as "—" when none is stored (-1).
 */
package com.mivalio.chamos;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

public final class GlanceWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        GlanceWidget.Companion.updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    public static final class Companion {
        /**
         * One RemoteViews is built and pushed to every id given, so all placed widgets show the
         * same counts; approvals and running read as 0 when nothing is stored yet.
         */
        public static void updateWidgets(Context context, AppWidgetManager manager, int[] ids) {
            SharedPreferences prefs = context.getSharedPreferences("agenticos.widget", Context.MODE_PRIVATE);
            // The check below compares the stored int, so any stored value of -1 shows as the
            // dash. A stored 12 gives "12" as the format argument.
            int budgetLeft = prefs.getInt("budgetLeft", -1);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.glance_widget);
            views.setTextViewText(R.id.glance_approvals,
                    context.getString(R.string.glance_approvals, prefs.getInt("approvals", 0)));
            views.setTextViewText(R.id.glance_running,
                    context.getString(R.string.glance_running, prefs.getInt("running", 0)));
            views.setTextViewText(R.id.glance_budget,
                    context.getString(R.string.glance_budget, budgetLeft == -1 ? "—" : String.valueOf(budgetLeft)));
            // The views are set on each id in the array, drawn from a single read of the
            // preferences.
            manager.updateAppWidget(ids, views);
        }

        // Re-renders every placed glance widget; nothing to do when none is placed.
        public static void refreshWidgets(Context context) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Asks only for widgets of this provider class; the array is empty, not null, when
            // none is placed.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, GlanceWidget.class));
            if (ids.length == 0) {
                return;
            }
            GlanceWidget.Companion.updateWidgets(context, manager, ids);
        }
    }
}
