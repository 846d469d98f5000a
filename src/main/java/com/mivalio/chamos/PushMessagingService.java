/*
 * showNotification makes sure the "agenticos.push" channel exists, then drops any payload when no
 * session is saved or when its session_id differs from the one in the "agenticos.push"
 * preferences. An accepted payload becomes a notification; tapping it opens the app at the
 * payload's path with the session attached, and a later payload with the same tag replaces it.
 */
package com.mivalio.chamos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import org.json.JSONObject;

import unnamed.OreoSupport;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.NotificationStyle;
import unnamed.ServiceRef;

// Builds and shows a notification from a push payload, provided it belongs to
// this device's stored push session.
public final class PushMessagingService extends ServiceRef {
    // A fixed id callers may read; each push notification takes its id from its tag instead.
    public static final int NOTIFICATION_ID = 1;

    public static final class Companion {
        public static void showNotification(PushMessagingService context, JSONObject messageData) {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                OreoSupport.ensureChannelSupport();
                // Creating a channel that already exists does no harm and keeps the user's
                // settings, so this runs on every message.
                NotificationChannel channel = new NotificationChannel(
                        "agenticos.push", context.getString(R.string.notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(channel);
            }
            SharedPreferences prefs = context.getSharedPreferences("agenticos.push", Context.MODE_PRIVATE);
            final String mySession = prefs.getString("session", null);
            if (mySession == null || !Intrinsics.areEqual(messageData.optString("session_id"), mySession)) {
                return;
            }
            // Only app-relative paths are opened.
            String url = messageData.optString("url");
            if (!url.startsWith("/") || url.startsWith("//")) {
                url = null;
            }
            String openPath = url == null ? "/dashboard" : url;

            // Both values are encoded, so a path with its own query, like "/chat?with=1", stays a
            // single path parameter.
            Intent deepLinkIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("agenticos://activity/open?path=" + Uri.encode(openPath) + "&push_session=" + Uri.encode(mySession)));
            deepLinkIntent.setPackage(context.getPackageName());

            // The tag, or else the opened path, keys both the PendingIntent and the
            // notification id.
            String tagString = messageData.optString("tag");
            // The tag sets the notification id, so two pushes tagged "build" share one id and the
            // second replaces the first; untagged pushes to the same path behave the same way.
            String tag = tagString.length() == 0 ? openPath : tagString;
            String displayTitle = messageData.optString("title");
            if (displayTitle.length() == 0) {
                displayTitle = context.getString(R.string.fallback_notification_title);
            }
            NotificationBuilder builder = new NotificationBuilder(context, "agenticos.push");
            builder.notification.icon = R.drawable.ic_launcher_foreground;
            builder.contentTitle = NotificationBuilder.limitLength(displayTitle);
            builder.contentText = NotificationBuilder.limitLength(messageData.optString("body"));
            NotificationStyle bigText = new NotificationStyle(28);
            bigText.bigText = NotificationBuilder.limitLength(messageData.optString("body"));
            builder.setStyle(bigText);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            // The same tag hash serves as the request code, so each distinct tag gets its own
            // PendingIntent and FLAG_UPDATE_CURRENT refreshes it for a repeated tag.
            builder.contentIntent = PendingIntent.getActivity(
                    context,
                    tag.hashCode(),
                    deepLinkIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = builder.build();

            try {
                new NotificationHelper(context).show(tag.hashCode(), notification);
            } catch (SecurityException e) {
                // Without permission to post, the notification is dropped.
            }
        }
    }
}
