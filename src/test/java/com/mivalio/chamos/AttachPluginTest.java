/*
 * Attach: the pick command's sheet, the picker's files back through the host, a capture
 * offered on a card (attach / dismiss / ten-second timeout, only the first of them acting), and the
 * cancels and refused camera permission that resolve with no files.
 */
package com.mivalio.chamos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CardView;
import unnamed.SheetDialog;

@RunWith(RobolectricTestRunner.class)
public class AttachPluginTest {
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Invoke invoke;

    // Runs attach|pick and taps the sheet's row; returns the intent the row started.
    Intent pick(int row) {
        invoke = PluginManager.INSTANCE.runCommand("attach", "pick", "{}");
        SheetDialog sheet = (SheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.rows.getChildAt(row).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(invoke.resolved);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    JSONArray files() throws Exception {
        assertTrue(invoke.resolved);
        return invoke.data.getJSONArray("files");
    }

    // Answers the camera, CAMERA granted: writes the photo through the granted content URI as the
    // camera app would, then RESULT_OK; returns the card.
    CardView capture() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = pick(2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertNotEquals(0, camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try (OutputStream photo = activity.getContentResolver().openOutputStream(out)) {
            photo.write(Base64.decode(PNG, 0));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (CardView) content.getChildAt(content.getChildCount() - 1);
    }

    void tap(CardView card, int button) {
        ((ViewGroup) card.getChildAt(0)).getChildAt(2 + button).performClick();
    }

    @Test
    public void pickReturnsTwoFiles() throws Exception {
        Intent picker = pick(1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        File a = new File(activity.getCacheDir(), "a.txt"), b = new File(activity.getCacheDir(), "b.bin");
        Files.write(a.toPath(), "hello".getBytes());
        Files.write(b.toPath(), new byte[] {1, 2, 3});
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);

        JSONArray files = files();
        assertEquals(2, files.length());
        assertEquals("a.txt", files.getJSONObject(0).getString("name"));
        assertEquals("aGVsbG8=", files.getJSONObject(0).getString("data"));
        assertEquals("AQID", files.getJSONObject(1).getString("data"));
    }

    @Test
    public void captureCardAttachesPhoto() throws Exception {
        CardView card = capture();
        assertFalse(invoke.resolved);
        tap(card, 0);
        JSONArray files = files();
        assertEquals(1, files.length());
        assertEquals(PNG, files.getJSONObject(0).getString("data"));
        // The timeout after the button does nothing more; the card is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, files().length());
        assertNull(card.getParent());
    }

    @Test
    public void dismissTimeoutAndCancelsResolveWithoutFiles() throws Exception {
        // CAMERA refused at the prompt: no camera, no files.
        Intent prompt = pick(2);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED}));
        assertEquals(0, files().length());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Dismiss button: no file, card removed, the later timeout leaves the result alone.
        CardView card = capture();
        tap(card, 1);
        Object dismissed = invoke.data;
        assertEquals(0, files().length());
        tap(card, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(dismissed, invoke.data);
        assertNull(card.getParent());

        // Timeout: still pending at nine seconds; at ten, no file and the card removed.
        card = capture();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(invoke.resolved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, files().length());
        Object timedOut = invoke.data;
        tap(card, 0);
        assertSame(timedOut, invoke.data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(card.getParent());

        // A cancelled capture or pick, and a sheet closed without a row.
        shadowOf(activity).receiveResult(pick(2), Activity.RESULT_CANCELED, null);
        assertEquals(0, files().length());
        Intent photo = pick(0);
        assertEquals("image/*", photo.getType());
        shadowOf(activity).receiveResult(photo, Activity.RESULT_CANCELED, null);
        assertEquals(0, files().length());
        invoke = PluginManager.INSTANCE.runCommand("attach", "pick", "{}");
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, files().length());
    }
}
