/*
 * MainActivity as launched lays the window out edge to edge, loads the seven
 * plugins and swaps a deep link with a stale push_session for a bare intent (drops a later one
 * before the plugins see it); pause cover; insets to the page in CSS pixels; managed-config|read;
 * onDestroy handing "active" on; PermissionHelper's manifest check vs grant check.
 */
package com.mivalio.chamos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every test launches real MainActivity instances under Robolectric. PluginManager's plugins,
 * activities and active are read as static state, so each test checks them right after its own
 * launches, and the destroy test empties activities before it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric gives each test a fresh application, so the preferences and permissions set here
     * do not carry over into the next test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a link whose push_session query parameter holds the given session. The path value is
     * URL-encoded, so "%2Fchat" reads back as "/chat". The action is a parameter so the same link
     * can arrive as a VIEW or as a SEND.
     */
    static Intent link(String action, String session) {
        return new Intent(action, Uri.parse("agenticos://activity/open?path=%2Fchat&push_session=" + session));
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so every
     * check sees a resumed activity. A null intent gives a plain launch with no link.
     */
    static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Runs share-target's take command and returns its data. An empty object means no share was
     * waiting.
     */
    static JSObject take() {
        return PluginManager.INSTANCE.runCommand("share-target", "take", "{}").data;
    }

    @Test
    public void startLoadsPluginsAndDropsStaleDeepLink() {
        // Stores "abc" as the push session so that the link's "old" session does not match it.
        // commit() writes synchronously, so the value is in place before the activity reads it.
        app.getSharedPreferences("agenticos.push", 0).edit().putString("session", "abc").commit();
        MainActivity activity = launch(link(Intent.ACTION_VIEW, "old")).get();

        // The key set is copied into a list and compared in order, so the order in which the
        // plugins are registered matters as well as which ones are present.
        assertEquals(Arrays.asList("share-target", "pin-shortcut", "live-activity", "managed-config", "unified-push", "widget", "attach"),
                new ArrayList<>(PluginManager.plugins.keySet()));
        // A link whose session does not match leaves the activity holding an intent with no data,
        // so the link never reaches the page.
        assertNull(activity.getIntent().getData());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void deepLinkPassesOnlyWithTheStoredSession() {
        app.getSharedPreferences("agenticos.push", 0).edit().putString("session", "abc").commit();
        // A matching session keeps the link's data on the launch intent.
        ActivityController<MainActivity> controller = launch(link(Intent.ACTION_VIEW, "abc"));
        assertNotNull(controller.get().getIntent().getData());

        // Intents delivered later through newIntent pass the same check. The share carrying "old"
        // is dropped before share-target stores it, so take returns an empty object. The share
        // carrying "abc" comes through with its text.
        controller.newIntent(link(Intent.ACTION_SEND, "old").putExtra(Intent.EXTRA_TEXT, "stale"));
        assertEquals(0, take().length());
        controller.newIntent(link(Intent.ACTION_SEND, "abc").putExtra(Intent.EXTRA_TEXT, "fresh"));
        assertEquals("fresh", take().optString("text"));

        // With the stored session cleared, even a link carrying "abc" fails, so a match needs a
        // stored session that equals the link's session.
        app.getSharedPreferences("agenticos.push", 0).edit().clear().commit();
        assertFalse(controller.get().matchesPushSession(link(Intent.ACTION_VIEW, "abc")));
    }

    @Test
    public void pauseCoversThePageAndResumeUncoversIt() {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // After pause, the cover is the second child of the content frame, placed above the page
        // at index 0. FLAG_SECURE stays unset, so it is the cover, not a secure window, that hides
        // the page.
        controller.pause();
        assertSame(activity.coverView, content.getChildAt(1));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        // Resume removes the cover from the frame and nulls the field, which leaves only the page.
        controller.resume();
        assertEquals(1, content.getChildCount());
        assertNull(activity.coverView);
    }

    /**
     * The xhdpi qualifier sets a density of 2.0. The 48 px top inset therefore becomes 24 CSS
     * pixels and the 96 px bottom inset becomes 48.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void systemBarInsetsReachThePageInCssPixels() {
        MainActivity activity = launch(null).get();
        // The insets are dispatched straight to the WebView, so the page receives only these
        // system-bar values.
        activity.webView.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 48, 0, 96)).build());
        // Idling the main looper runs the posted JavaScript evaluation, so the shadow has a last
        // script to return.
        shadowOf(Looper.getMainLooper()).idle();

        // The page gets the insets as CSS custom properties, each formatted as a float followed by
        // "px".
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript()
                .contains("'--shell-inset-top','24.0px');s.setProperty('--shell-inset-bottom','48.0px'"));
        // The same top value is exposed to the page through the AgenticOSInsets JavaScript
        // interface, whose object is a MainActivity.Insets.
        assertEquals(24f, ((MainActivity.Insets) shadowOf(activity.webView).getJavascriptInterface("AgenticOSInsets")).top(), 0f);
    }

    @Test
    public void managedConfigReadGivesOnlyTheSetKeys() {
        // The restrictions are set before launch, so the managed-config plugin sees them on its
        // first read.
        Bundle restrictions = new Bundle();
        restrictions.putString("serverUrl", "agents.example");
        restrictions.putBoolean("serverLocked", false);
        shadowOf(app.getSystemService(RestrictionsManager.class)).setApplicationRestrictions(restrictions);
        launch(null);

        // Only the two keys placed in the bundle come back. They keep their insertion order and
        // their types, so false is returned as a JSON boolean, not as a string.
        assertEquals("{\"serverUrl\":\"agents.example\",\"serverLocked\":false}",
                PluginManager.INSTANCE.runCommand("managed-config", "read", "{}").data.toString());
    }

    @Test
    public void destroyHandsActiveToTheRemainingActivity() {
        PluginManager.activities.clear();
        ActivityController<MainActivity> first = launch(null);
        ActivityController<MainActivity> second = launch(null);

        // Destroying the second activity makes the first one active. Destroying the first then
        // leaves no active activity and an empty list.
        second.destroy();
        assertSame(first.get(), PluginManager.active);
        first.destroy();
        assertNull(PluginManager.active);
        assertTrue(PluginManager.activities.isEmpty());
    }

    @Test
    public void hasPermissionReadsTheManifestAllGrantedTheGrants() {
        String[] both = {Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA};
        // Nothing has been granted yet, so hasPermission answers true for POST_NOTIFICATIONS but
        // false for READ_CONTACTS, while allGranted needs a runtime grant for every listed
        // permission.
        assertTrue(PermissionHelper.hasPermission(app, both[0]));
        assertFalse(PermissionHelper.hasPermission(app, Manifest.permission.READ_CONTACTS));
        // With only the first permission granted, allGranted is still false. It turns true only
        // once both are granted.
        shadowOf(app).grantPermissions(both[0]);
        assertFalse(PermissionHelper.allGranted(app, both));
        shadowOf(app).grantPermissions(both[1]);
        assertTrue(PermissionHelper.allGranted(app, both));
    }
}
