/*
 * Turns a list of content URIs into the share payload. For each URI, queryFileInfo gets a display
 * name and the size the provider reports. If that size is within the limit, readFileBytes streams
 * the content under the same byte cap. buildSharePayload then puts each URI in either files or
 * refused. The size is checked twice: the reported size skips reading files known to be too big,
 * and the cap during reading catches providers that report 0 or a wrong size. A SecurityException
 * or IOException on one URI refuses only that URI, and the loop moves on.
 */
package com.mivalio.chamos;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.io.CloseableKt;
import unnamed.FileInfo;

// Reads shared content:// URIs into { name, mimeType, data (base64) } entries;
// files larger than MAX_WEBVIEW_IPC_BODY_BYTES or that can't be read are
// listed by name under refused.
public final class SharedFiles {
    /**
     * 20,971,520 bytes (20 MiB), the cap buildSharePayload applies to the reported size and
     * readFileBytes to the bytes read.
     */
    private static final long MAX_WEBVIEW_IPC_BODY_BYTES = 20971520;

    // Display name and size of the content, falling back to the URI's last
    // path segment (or "shared") and a size of 0.
    public static FileInfo queryFileInfo(final Context context, final Uri uri) throws IOException {
        final ContentResolver resolver = context.getContentResolver();
        // A null projection returns all columns, so the name and size columns are looked up by
        // name and may be missing (index -1).
        final Cursor cursor = resolver.query(uri, null, null, null, null);

        if (cursor != null) {
            FileInfo fileInfo = null;
            try {
                if (cursor.moveToFirst()) {
                    final int nameIndex = cursor.getColumnIndex("_display_name");
                    final int sizeIndex = cursor.getColumnIndex("_size");
                    String name = "shared";
                    if (nameIndex >= 0) {
                        name = cursor.getString(nameIndex);
                    } else {
                        final String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            name = lastPathSegment;
                        }
                    }
                    Long sizeValue;
                    // A missing or null size becomes 0. That passes the reported-size check in
                    // buildSharePayload, so the byte cap in readFileBytes decides instead.
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        sizeValue = Long.valueOf(cursor.getLong(sizeIndex));
                    } else {
                        sizeValue = Long.valueOf(0L);
                    }

                    fileInfo = new FileInfo(name, sizeValue);
                }
            } catch (final Throwable exception) {
                // On failure the cursor goes to closeFinally before the exception is rethrown. The
                // success path closes it explicitly just below.
                CloseableKt.closeFinally(cursor, exception);
                throw exception;
            }
            cursor.close();
            // A cursor with no rows leaves fileInfo null, so it falls through to the same
            // last-segment fallback as a null cursor.
            if (fileInfo != null) {
                return fileInfo;
            }
        }

        final String lastPathSegment = uri.getLastPathSegment();
        return new FileInfo(lastPathSegment != null ? lastPathSegment : "shared", 0L);
    }

    // The content's bytes, or null when there is no stream or it exceeds
    // MAX_WEBVIEW_IPC_BODY_BYTES.
    public static byte[] readFileBytes(final Context context, final Uri uri) throws IOException {
        final InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) return null;

        byte[] bytes = null;
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 64 KiB chunks.
            final byte[] buffer = new byte[65536];

            while (true) {
                final int read = input.read(buffer);
                if (read < 0) {
                    bytes = out.toByteArray();
                    break;
                }
                // The cap is checked before writing, so the buffer never grows past the limit.
                // With 20,971,000 bytes buffered and a 65,536-byte read, 21,036,536 is over
                // 20,971,520, so the loop breaks with bytes still null. The whole file is refused
                // rather than cut short. A file of exactly the limit is accepted.
                if (out.size() + read > MAX_WEBVIEW_IPC_BODY_BYTES) break;
                out.write(buffer, 0, read);
            }
        } catch (final Throwable exception) {
            CloseableKt.closeFinally(input, exception);
            throw exception;
        }
        // The stream is also closed here after an oversize break, because that path leaves the try
        // block normally.
        input.close();
        return bytes;
    }

    /**
     * Returns { text, files, refused }. An empty URI list gives two empty arrays beside the text.
     */
    public static JSObject buildSharePayload(final Context context, final List<Uri> uris, final String text) {
        final JSArray files = new JSArray();
        final JSArray refused = new JSArray();

        for (final Uri uri : uris) {
            try {
                final FileInfo info = queryFileInfo(context, uri);
                final String name = (String) info.name;
                final byte[] bytes;

                // A reported size over the limit refuses the file without opening its stream.
                if (((Number) info.size).longValue() > MAX_WEBVIEW_IPC_BODY_BYTES) {
                    bytes = null;
                } else {
                    bytes = readFileBytes(context, uri);
                }

                if (bytes == null) {
                    // A null result (no stream, or over the cap) is refused under the display name
                    // from the query.
                    refused.put(name);
                } else {
                    // The provider's type is used when it has one. Otherwise the generic binary
                    // type is used.
                    String mimeType = context.getContentResolver().getType(uri);
                    if (mimeType == null) {
                        mimeType = "application/octet-stream";
                    }
                    files.put(
                        new JSObject()
                            .put("name", name)
                            .put("mimeType", mimeType)
                            .put("data", Base64.encodeToString(bytes, Base64.NO_WRAP))
                    );
                }
            } catch (final SecurityException exception) {
                // On an exception the file is refused under the URI's last path segment, because
                // the display-name query may be the step that failed.
                refused.put(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "shared");
            } catch (final IOException exception) {
                refused.put(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "shared");
            }
        }

        return new JSObject()
            .put("text", text)
            .put("files", files)
            .put("refused", refused);
    }
}
