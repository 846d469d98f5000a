/*
 * Turns SEND and SEND_MULTIPLE intents into one share payload and keeps it until the webview asks
 * for it. A share that launched the app is read in load from the activity's intent. A share that
 * arrives while the app runs comes in through onNewIntent. Both go through handleShareIntent,
 * which trims the text, collects the stream URIs and builds the payload with
 * SharedFiles.buildSharePayload. The result goes into pendingShare, which take hands out once and
 * then clears. A new share replaces one that take has not yet collected.
 */
package com.mivalio.chamos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import kotlin.collections.CollectionsKt;
import unnamed.IntentExtras;
import kotlin.jvm.internal.Intrinsics;

// Holds content shared into the app from other apps via Android's standard
// share sheet (ACTION_SEND / ACTION_SEND_MULTIPLE) and hands it to the webview
// as { text, files: [{name, mimeType, data}], refused }.
//
// Stash-on-intent rather than get-on-intent: the incoming intent is held here
// regardless of when the command is invoked, and take just drains the stash.
@TauriPlugin
public final class ShareTargetPlugin extends Plugin {
    public final Activity activity;
    /**
     * Null when nothing is waiting. Each handled share overwrites it, so only the latest share is
     * ever delivered.
     */
    public JSObject pendingShare;

    public ShareTargetPlugin(final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // Handles a share that launched the app, once its webview has loaded.
    @Override
    public final void load(final WebView webView) {
        handleShareIntent(activity.getIntent());
    }

    // A share arriving while the app is already running comes through here.
    @Override
    public final void onNewIntent(final Intent intent) {
        handleShareIntent(intent);
    }

    public final void handleShareIntent(final Intent intent) {
        if (intent == null) return;
        final String action = intent.getAction();
        // Any other action, including a null one, returns early and leaves an earlier undelivered
        // share in pendingShare.
        if (!Intrinsics.areEqual(action, "android.intent.action.SEND") && !Intrinsics.areEqual(action, "android.intent.action.SEND_MULTIPLE")) return;

        // The subject comes before the body text, separated by a newline.
        final String text = CollectionUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{
            intent.getStringExtra(Intent.EXTRA_SUBJECT),
            intent.getStringExtra(Intent.EXTRA_TEXT)
        }), "\n", null, 62);

        // Trims whitespace and space characters from both ends.
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // startFound switches the scan from the front to the back. For " hi\n" (length 4), start
        // moves from 0 to 1 and end moves from 3 to 2, giving subSequence(1, 3) = "hi". For
        // all-blank text, start passes end and the result is an empty string.
        while (start <= end) {
            final char c = text.charAt(startFound ? end : start);
            final boolean blank = Character.isWhitespace(c) || Character.isSpaceChar(c);
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!blank) break;
                end--;
            }
        }
        final String trimmedText = text.subSequence(start, end + 1).toString();
        final List<Uri> uris;

        // SEND_MULTIPLE reads a list of stream URIs and SEND reads at most one. A missing extra
        // becomes an empty list, so a text-only share gives an empty files array.
        if (Intrinsics.areEqual(action, "android.intent.action.SEND_MULTIPLE")) {
            final ArrayList multiple;
            // API 33 and above read the stream through IntentExtras. Lower levels use the untyped
            // parcelable getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                multiple = IntentExtras.getStreamUris(intent);
            } else {
                multiple = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            }
            uris = multiple != null ? multiple : CollectionsKt.emptyList();
        } else {
            final Uri single;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                single = (Uri) IntentExtras.getStreamUri(intent);
            } else {
                single = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
            uris = single != null ? CollectionsKt.listOf(single) : CollectionsKt.emptyList();
        }

        // Every file is read and base64-encoded here, when the intent arrives, not when take is
        // called.
        pendingShare = SharedFiles.buildSharePayload(activity, uris, trimmedText);
        // With the action cleared, the same Intent object fails the action check if it is passed
        // in again, for example by load reading getIntent a second time.
        intent.setAction(null);
    }

    // Drains whatever is pending, or an empty object (no text, no files) when
    // nothing is waiting.
    @Command
    public final void take(final Invoke invoke) {
        final JSObject result = pendingShare != null ? pendingShare : new JSObject();
        // Clearing the field after reading it means each share is resolved to exactly one take
        // call.
        pendingShare = null;

        invoke.resolve(result);
    }
}
