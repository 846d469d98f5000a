/*
 * A Tauri plugin whose pick command opens a sheet of photo, file and camera rows. Picked files and
 * an accepted capture resolve the invoke with the share payload; a cancel or a refused camera
 * permission resolves with no files.
 */
package com.mivalio.chamos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.tauri.PermissionState;
import app.tauri.annotation.Command;
import app.tauri.annotation.Permission;
import app.tauri.annotation.PermissionCallback;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DispatchRunnable;
import unnamed.PluginActionTask;
import unnamed.SheetDialog;

@TauriPlugin(permissions = {@Permission(alias = "camera", strings = {"android.permission.CAMERA"})})
public final class AttachPlugin extends Plugin {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Set by a sheet row before it dismisses the sheet, so a dismissal without it is a cancel.
    public boolean selectingFromGallery;
    // Where the camera writes the photo the pending capture returns.
    public Uri captureUri;

    public AttachPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Command
    public final void pick(Invoke invoke) {
        selectingFromGallery = false;
        SheetDialog dialog = new SheetDialog(activity);
        dialog.addRow(activity.getString(R.string.attach_sheet_photo), v -> new PluginActionTask(this, dialog, invoke, 0).invoke());
        dialog.addRow(activity.getString(R.string.attach_sheet_file), v -> new PluginActionTask(this, dialog, invoke, 1).invoke());
        dialog.addRow(activity.getString(R.string.attach_sheet_camera), v -> new PluginActionTask(this, dialog, invoke, 2).invoke());
        dialog.setOnDismissListener(d -> {
            if (!selectingFromGallery) {
                invoke.resolve(SharedFiles.buildSharePayload(activity, Collections.emptyList(), ""));
            }
        });
        dialog.show();
    }

    public final void launchPicker(Invoke invoke, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(invoke, intent, "pickResult");
    }

    // A multiple pick comes as ClipData, a single one as the data URI; a cancel gives no files.
    public final void pickResult(Invoke invoke, int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        invoke.resolve(SharedFiles.buildSharePayload(activity, uris, ""));
    }

    // The manifest declares CAMERA, so the capture intent needs it granted first.
    public final void launchCapture(Invoke invoke) {
        if (getPermissionState("camera") != PermissionState.GRANTED) {
            requestPermissionForAlias("camera", invoke, "cameraPermissionCallback");
            return;
        }
        // A content URI of CaptureProvider, which the camera app may write through the grant.
        captureUri = Uri.parse("content://com.mivalio.chamos.capture/capture-" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(invoke, intent, "captureResult");
    }

    // A refused camera permission resolves like a cancelled capture.
    @PermissionCallback
    public final void cameraPermissionCallback(Invoke invoke) {
        if (getPermissionState("camera") == PermissionState.GRANTED) {
            launchCapture(invoke);
        } else {
            invoke.resolve(SharedFiles.buildSharePayload(activity, Collections.emptyList(), ""));
        }
    }

    // A taken photo is offered on a card; a cancelled capture resolves with no files.
    public final void captureResult(Invoke invoke, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            handler.post(new DispatchRunnable(this, invoke, captureUri, 1));
        } else {
            invoke.resolve(SharedFiles.buildSharePayload(activity, Collections.emptyList(), ""));
        }
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    // Decodes the image scaled down to about thumbnail size; null when it can't be read.
    public final Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(input, null, options);
            }
            int target = dpToPx(52);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= target && options.outHeight / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(input, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    // Rounds the view's corners over a background of the given color.
    public final void styleImage(View view, int radiusDp, int backgroundColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dpToPx(radiusDp));
        view.setBackground(background);
        view.setClipToOutline(true);
    }
}
