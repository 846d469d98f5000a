/*
 * Job 1, the start: MainActivity as launched loads the seven plugins and swaps a deep link whose
 * push_session is stale for a bare intent.
 */
package com.mivalio.chamos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import app.tauri.plugin.PluginManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startLoadsPluginsAndDropsStaleDeepLink() {
        RuntimeEnvironment.getApplication().getSharedPreferences("agenticos.push", 0).edit().putString("session", "abc").commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("agenticos://activity/open?path=%2Fchat&push_session=old"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        assertEquals(Arrays.asList("share-target", "pin-shortcut", "live-activity", "managed-config", "unified-push", "widget", "attach"),
                new ArrayList<>(PluginManager.d.keySet()));
        assertNull(activity.getIntent().getData());
    }
}
