/*
 * live-activity|show posts under the id's hash, end cancels it, clear cancels all; the kind
 * picks channel, ongoing flag and category; only an approval with an approvalId gets the approve
 * action (the notification's own link); without the permission nothing posts.
 */
package com.mivalio.chamos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Shared by the setup and the assertions; the manager is read through its shadow to find
     * posted notifications.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Before
    public void launch() {
        // Granted before launch so show actually posts; the last test denies it again to check the
        // no-permission path.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    static Invoke run(String command, String json) {
        return PluginManager.INSTANCE.runCommand("live-activity", command, json);
    }

    static Invoke show(String id, String kind, String more) {
        // Builds the JSON by concatenation, so `more` must be empty or start with a comma, as in
        // ",\"startedAt\":1000"; id and kind are not escaped.
        return run("show", "{\"id\":\"" + id + "\",\"kind\":\"" + kind
                + "\",\"title\":\"Deploy\",\"body\":\"Ship it?\",\"path\":\"/chat?with=ada\"" + more + "}");
    }

    Notification posted(String id) {
        // Looks up the notification posted with a null tag under the id's hash, for example "r"
        // gives 114; it returns null once nothing is posted there.
        return shadowOf(manager).getNotification(null, id.hashCode());
    }

    @Test
    public void showEndAndClear() {
        // The startedAt of 1000 should become the notification's when field, checked two lines
        // below.
        assertTrue(show("r", "run", ",\"startedAt\":1000").resolved);
        show("q", "question", "");
        assertEquals(1000, posted("r").when);

        // Ending "r" must cancel only that one, leaving "q" posted until clear removes everything.
        assertTrue(run("end", "{\"id\":\"r\"}").resolved);
        assertNull(posted("r"));
        assertNotNull(posted("q"));
        assertTrue(run("clear", "{}").resolved);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void kindPicksChannelFlagsAndApproveAction() {
        // Only "a" carries an approvalId, so it alone should get the approve action; "n" is the
        // same kind without one.
        show("a", "approval", ",\"approvalId\":\"x\"");
        show("n", "approval", "");
        show("q", "question", "");
        show("c", "call", "");

        Notification a = posted("a");
        assertEquals("agenticos.decisions", a.getChannelId());
        assertEquals(0, a.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals("Approve", a.actions[0].title.toString());
        // The path /chat?with=ada is percent-encoded whole into the link's path parameter.
        assertEquals("agenticos://activity/open?path=%2Fchat%3Fwith%3Dada",
                shadowOf(a.actions[0].actionIntent).getSavedIntent().getDataString());
        // The approve action reuses the same pending intent as tapping the notification itself.
        assertEquals(a.contentIntent, a.actions[0].actionIntent);

        Notification n = posted("n");
        assertEquals("agenticos.activity", n.getChannelId());
        // An approval with no approvalId goes to the activity channel, stays ongoing and counts as
        // progress.
        assertNotEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
        assertNull(n.actions);
        assertEquals(Notification.CATEGORY_PROGRESS, n.category);
        Notification q = posted("q");
        assertEquals("agenticos.decisions", q.getChannelId());
        assertNull(q.actions);
        assertEquals(Notification.CATEGORY_REMINDER, q.category);
        assertEquals(Notification.CATEGORY_CALL, posted("c").category);

        // With the permission denied after launch, show still resolves but nothing is posted under
        // "d".
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(show("d", "run", "").resolved);
        assertNull(posted("d"));
    }
}
