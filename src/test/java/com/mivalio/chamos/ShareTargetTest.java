/*
 * A SEND at launch and a SEND_MULTIPLE while running (TauriActivity.onNewIntent) reach
 * share-target|take once; text trimmed, no "null" for a missing subject; a file reported over
 * 20 MiB, or read past it, is refused by name.
 */
package com.mivalio.chamos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shares are delivered as intents to MainActivity. The file names and sizes come from the Files
 * provider, and the file contents come from streams registered on the shadow content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTargetTest {
    // Names content://shared/NAME?size=N "NAME.txt" and reports size N.
    public static class Files extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns one row with only the display-name and size columns, whatever projection is
         * asked for. The size is the query parameter as a string, or null if the parameter is
         * absent.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name", "_size"});
            cursor.addRow(new Object[] {uri.getLastPathSegment() + ".txt", uri.getQueryParameter("size")});
            return cursor;
        }
        public String getType(Uri uri) { return "text/plain"; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The note reports a size of 5, which matches the five bytes served for it.
     */
    final Uri note = Uri.parse("content://shared/note?size=5");

    @Before
    public void serveFiles() {
        // Registers the provider under the "shared" authority so that name and size queries for
        // these URIs reach Files.
        Robolectric.setupContentProvider(Files.class, "shared");
        serve(note, new byte[] {'h', 'e', 'l', 'l', 'o'});
    }

    /**
     * Registers the bytes the resolver returns when this URI is opened for reading.
     */
    static void serve(Uri uri, byte[] bytes) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
    }

    static JSObject take() {
        return PluginManager.INSTANCE.runCommand("share-target", "take", "{}").data;
    }

    @Test
    public void shareAtLaunchIsTakenOnce() throws Exception {
        // The text is padded with spaces and a newline so the test can show that it is trimmed.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, "  see this \n").putExtra(Intent.EXTRA_STREAM, note)).setup();
        JSObject share = take();
        assertEquals("see this", share.getString("text"));
        // The mimeType comes from the provider's getType. The slash is escaped in the JSON output,
        // and data holds the note's served content.
        assertEquals("{\"name\":\"note.txt\",\"mimeType\":\"text\\/plain\",\"data\":\"aGVsbG8=\"}",
                share.getJSONArray("files").get(0).toString());
        // refused is present even when it is empty.
        assertEquals(0, share.getJSONArray("refused").length());
        // A second take returns an empty object, so each share is handed over exactly once.
        assertEquals(0, take().length());
    }

    @Test
    public void shareWhileRunningRefusesOversizeFiles() throws Exception {
        // big reports 20971521 bytes, one more than 20 × 1048576, so it is refused on its reported
        // size. huge reports 0 but serves 20971521 bytes, so it is refused once the read passes
        // that limit. note is accepted.
        Uri big = Uri.parse("content://shared/big?size=20971521");
        Uri huge = Uri.parse("content://shared/huge?size=0");
        serve(huge, new byte[20971521]);
        // newIntent delivers the share to an activity that is already running.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(new Intent(Intent.ACTION_SEND_MULTIPLE)
                .putExtra(Intent.EXTRA_SUBJECT, "Sub").putExtra(Intent.EXTRA_TEXT, "hi")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(big, huge, note))));
        JSObject share = take();
        // Subject and text are joined with a newline into one text field.
        assertEquals("Sub\nhi", share.getString("text"));
        assertEquals(1, share.getJSONArray("files").length());
        // The refused names are listed in the same order as the streams.
        assertEquals("[\"big.txt\",\"huge.txt\"]", share.getJSONArray("refused").toString());
    }
}
