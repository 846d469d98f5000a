/*
 * widget|update with the glance widget, widget|clear, pin-shortcut|pin (no-image face
 * refused; list newest first, unique, 8 at most, evicted faces deleted), PinnedAgentsWidget's
 * slots, empty view and chat link.
 */
package com.mivalio.chamos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Each test drives the widget and pin-shortcut plugins through PluginManager, then reads the
 * results back from shared preferences, face files, the shortcut manager and the views the widget
 * manager last rendered.
 */
@RunWith(RobolectricTestRunner.class)
public class PinAndWidgetTest {
    /**
     * Face image data given to every successful pin call; it decodes as an image, unlike the text
     * used in the refusal test.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow creates widget instances and keeps the view last rendered for each one. That is
     * what shown() and text() read.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);

    @Before
    public void launch() {
        // Allows up to 15 shortcuts per activity, which is more than the eight agents the pinned
        // list keeps.
        shadowOf(shortcuts).setMaxShortcutCountPerActivity(15);
        // Launching MainActivity registers the plugins that run() sends commands to.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    static Invoke run(String plugin, String command, String json) {
        return PluginManager.INSTANCE.runCommand(plugin, command, json);
    }

    /**
     * Builds the pin arguments by concatenation. The ids and icons used here contain no quotes, so
     * no escaping is needed. The name is "N" followed by the id, for example "Nada" for "ada".
     */
    static Invoke pin(String id, String icon) {
        return run("pin-shortcut", "pin", "{\"id\":\"" + id + "\",\"name\":\"N" + id + "\",\"icon\":\"" + icon + "\"}");
    }

    /**
     * A face is stored as pinned/<id>.png inside the app's files directory.
     */
    boolean hasFace(String id) {
        return new File(app.getFilesDir(), "pinned/" + id + ".png").exists();
    }

    /**
     * Reads the view the widget manager holds for the widget, so the value reflects the most
     * recent update pushed to it.
     */
    int shown(int widget, int view) {
        return widgets.getViewFor(widget).findViewById(view).getVisibility();
    }

    String text(int widget, int view) {
        return ((TextView) widgets.getViewFor(widget).findViewById(view)).getText().toString();
    }

    @Test
    public void widgetUpdateStoresCountsAndRendersGlance() {
        int w = widgets.createWidget(GlanceWidget.class, R.layout.glance_widget);
        // update stores the counts and at once re-renders the glance widget that already exists.
        assertTrue(run("widget", "update", "{\"approvals\":2,\"running\":1,\"budget_left\":40}").resolved);
        assertEquals("Approvals: 2", text(w, R.id.glance_approvals));
        assertEquals("Budget left: 40", text(w, R.id.glance_budget));

        // Leaving out budget_left stores -1, and the widget shows a dash. The default of 0 in
        // getInt shows that the -1 really came from storage.
        run("widget", "update", "{\"approvals\":0,\"running\":0}");
        assertEquals(-1, app.getSharedPreferences("agenticos.widget", 0).getInt("budgetLeft", 0));
        assertEquals("Budget left: —", text(w, R.id.glance_budget));
    }

    @Test
    public void widgetClearWipesPrefsFacesAgentShortcutsAndWidgets() {
        int pw = widgets.createWidget(PinnedAgentsWidget.class, R.layout.pinned_agents_widget);
        int gw = widgets.createWidget(GlanceWidget.class, R.layout.glance_widget);
        // This shortcut was not created by pin, so it must survive clear. After clear it is the
        // only dynamic shortcut left.
        shortcuts.addDynamicShortcuts(Arrays.asList(new ShortcutInfo.Builder(app, "other").setShortLabel("o")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build()));
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        pin("a1", PNG);
        pin("a2", PNG);
        run("widget", "update", "{\"approvals\":3,\"running\":1}");

        // A single clear empties both preference files, deletes every face, leaves "other" in
        // place, shows the pinned widget's empty view and resets the glance widget to zero
        // approvals.
        assertTrue(run("widget", "clear", "{}").resolved);
        assertTrue(app.getSharedPreferences("agenticos.widget", 0).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("agenticos.pinned", 0).getAll().isEmpty());
        assertFalse(hasFace("a1") || hasFace("a2"));
        assertEquals(1, shortcuts.getDynamicShortcuts().size());
        assertEquals("other", shortcuts.getDynamicShortcuts().get(0).getId());
        assertEquals(View.VISIBLE, shown(pw, R.id.pinned_agents_empty));
        assertEquals("Approvals: 0", text(gw, R.id.glance_approvals));
    }

    @Test
    public void pinPublishesShortcutFaceAndWidgetSlot() {
        int w = widgets.createWidget(PinnedAgentsWidget.class, R.layout.pinned_agents_widget);
        // Robolectric normally decodes any bytes into a bitmap. With invalid data disallowed, a
        // payload that is not an image fails to decode, so pin refuses it with an error.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertEquals("The agent's face is not an image.", pin("x", "aGVsbG8=").error);
        assertEquals("{\"pinned\":true}", pin("ada", PNG).data.toString());

        // The shortcut id is the agent id prefixed with "agent-". Its intent's path parameter is
        // that agent's chat link.
        ShortcutInfo shortcut = shortcuts.getPinnedShortcuts().get(0);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals("agent-ada", shortcut.getId());
        assertEquals("/chat?with=ada", shortcut.getIntent().getData().getQueryParameter("path"));
        assertTrue(hasFace("ada") && !hasFace("x"));
        // The newly pinned agent fills slot 0 of the widget.
        assertEquals("Nada", text(w, R.id.pinned_agent_0_name));
    }

    @Test
    public void pinnedListIsNewestFirstUniqueAndEightAtMost() {
        // Trace: the ninth pin evicts a1, the oldest, and deletes its face, leaving a9 down to a2.
        // Pinning a5 again moves it to the front instead of adding a second copy, which gives the
        // list asserted below.
        for (int i = 1; i <= 9; i++) pin("a" + i, PNG);
        pin("a5", PNG);
        List<String> ids = new ArrayList<>();
        // loadPinnedAgents is reached through the companion and yields items that are cast to
        // PinnedAgent to read their ids.
        for (Object agent : PinnedAgentsWidget.Companion.loadPinnedAgents(app)) ids.add(((PinnedAgent) agent).id);
        assertEquals(Arrays.asList("a5", "a9", "a8", "a7", "a6", "a4", "a3", "a2"), ids);
        assertFalse(hasFace("a1"));
    }

    @Test
    public void pinnedWidgetFillsFourNewestSlotsOrShowsEmptyViewAndOpensChat() {
        int w = widgets.createWidget(PinnedAgentsWidget.class, R.layout.pinned_agents_widget);
        pin("a1", PNG);
        pin("a2", PNG);
        // With two agents pinned, the empty view is hidden and slot 2 stays hidden, since only
        // slots 0 and 1 are filled.
        assertEquals(View.GONE, shown(w, R.id.pinned_agents_empty));
        assertEquals(View.GONE, shown(w, R.id.pinned_agent_2));

        // With five agents pinned, the four slots show a5, a4, a3 and a2, newest first. Slot 3
        // therefore holds a2, and a1 is not shown.
        for (int i = 3; i <= 5; i++) pin("a" + i, PNG);
        assertEquals("Na2", text(w, R.id.pinned_agent_3_name));
        // Clicking slot 0 starts an activity whose link opens the chat with a5, the newest agent.
        widgets.getViewFor(w).findViewById(R.id.pinned_agent_0).performClick();
        assertEquals("/chat?with=a5", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("path"));

        // Clearing the list and calling onUpdate directly re-renders from storage. With no agents
        // left, the empty view shows and the grid hides.
        app.getSharedPreferences("agenticos.pinned", 0).edit().clear().commit();
        new PinnedAgentsWidget().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {w});
        assertEquals(View.VISIBLE, shown(w, R.id.pinned_agents_empty));
        assertEquals(View.GONE, shown(w, R.id.pinned_agents_grid));
    }
}
