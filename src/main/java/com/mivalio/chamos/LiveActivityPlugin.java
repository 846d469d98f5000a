/*
 * A Tauri plugin that posts, replaces and cancels status notifications on two channels. One
 * channel is low importance and carries ongoing activity; the other is high importance and carries
 * approvals and questions. The constructor registers both channels. show builds a notification
 * from its arguments and posts it under the hash of the caller's id, and end cancels that same
 * hash, so show and end must get the same id string to pair up. Tapping the notification fires the
 * deep link built by buildOpenIntent, and so does the approve action when one is present.
 */
package com.mivalio.chamos;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import kotlin.jvm.internal.Intrinsics;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.NotificationStyle;
import unnamed.OreoSupport;
import unnamed.PermissionCheck;

/** Posts live-activity notifications. */
@TauriPlugin
public final class LiveActivityPlugin extends Plugin {
    public final Activity activity;
    public final NotificationHelper notifications;

    public LiveActivityPlugin(Activity activity) {
        super(activity);
        activity.getClass();
        this.activity = activity;
        this.notifications = new NotificationHelper(activity);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Channels exist only from API 26, so older versions skip this block. Creating an existing
        // channel id again on each construction does not reset an importance the user has already
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoSupport.ensureChannelSupport();
            NotificationChannel channel = new NotificationChannel(
                    "agenticos.activity",
                    activity.getString(R.string.plugin_live_activity_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(
                    activity.getString(R.string.plugin_live_activity_channel_description));
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);

            // High-importance channel for decisions.
            OreoSupport.ensureChannelSupport();
            NotificationChannel decisions = new NotificationChannel(
                    "agenticos.decisions",
                    activity.getString(R.string.plugin_live_activity_decisions_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            decisions.setDescription(
                    activity.getString(R.string.plugin_live_activity_decisions_channel_description));
            manager.createNotificationChannel(decisions);
        }
    }

    @Command
    public final void show(Invoke invoke) {
        LiveActivityArgs args = invoke.parseArgs(LiveActivityArgs.class);
        // From API 33, posting needs the runtime notification permission; without it the method
        // returns before anything is built or posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                PermissionCheck.status(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            invoke.resolve();
            return;
        }

        // An approval needs both kind "approval" and a non-null approvalId. An approval kind
        // without an id takes the ordinary activity path: low channel, ongoing, progress category,
        // no approve button. For example, kind "question" gives decision true and approval false,
        // so it goes on the high channel with no button.
        boolean approval = Intrinsics.areEqual(args.getKind(), "approval") && args.getApprovalId() != null;
        boolean decision = approval || Intrinsics.areEqual(args.getKind(), "question");
        NotificationBuilder builder = new NotificationBuilder(
                activity,
                decision ? "agenticos.decisions" : "agenticos.activity");
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_activity;
        builder.contentTitle = NotificationBuilder.limitLength(args.getTitle());
        builder.contentText = NotificationBuilder.limitLength(args.getBody());
        NotificationStyle style = new NotificationStyle(28);
        style.bigText = NotificationBuilder.limitLength(args.getBody());
        builder.setStyle(style);
        builder.contentIntent = buildOpenIntent("agenticos://activity/open?path=" + Uri.encode(args.getPath()));
        // Only non-decision notifications are ongoing, so approvals and questions can be swiped
        // away while other kinds stay until end or clear. Alert-once keeps repeated show calls
        // with the same id from sounding again.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, !decision);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        // Any decision is a reminder, kind "call" is a call, and every other kind, including
        // "run", is progress.
        builder.category = decision
                ? Notification.CATEGORY_REMINDER
                : Intrinsics.areEqual(args.getKind(), "call")
                        ? Notification.CATEGORY_CALL
                        : Notification.CATEGORY_PROGRESS;
        builder.priority = decision
                ? Notification.PRIORITY_HIGH
                : Notification.PRIORITY_LOW;

        // startedAt becomes the notification timestamp and the chronometer counts from it, so it
        // must be epoch milliseconds, the same clock as System.currentTimeMillis.
        Long startedAt = args.getStartedAt();
        if (startedAt != null) {
            notification.when = startedAt;
            builder.showWhen = true;
            builder.usesChronometer = true;
        }

        if (Intrinsics.areEqual(args.getKind(), "run")) {
            builder.colorized = true;
        }

        // The approve action opens the same deep link as the notification.
        if (approval) {
            String approveLabel = args.getApproveLabel();
            // A missing approveLabel falls back to the localized default string.
            if (approveLabel == null) {
                approveLabel = activity.getString(R.string.plugin_live_activity_approve);
                approveLabel.getClass();
            }
            // The deep link string is identical to the content intent's, so buildOpenIntent uses
            // the same request code and yields a matching PendingIntent.
            builder.actions.add(new NotificationAction(0,
                    approveLabel,
                    buildOpenIntent("agenticos://activity/open?path=" +
                            Uri.encode(args.getPath()))));
        }

        // The id's hashCode is the notification id, so a second show with the same id replaces the
        // earlier notification in place.
        notifications.show(args.getId().hashCode(), builder.build());
        invoke.resolve();
    }

    @Command
    public final void end(Invoke invoke) {
        EndArgs args = invoke.parseArgs(EndArgs.class);
        // Uses a null tag and the same hashCode that show posted under.
        notifications.notificationManager.cancel(null, args.getId().hashCode());
        invoke.resolve();
    }

    @Command
    public final void clear(Invoke invoke) {
        notifications.notificationManager.cancelAll();
        invoke.resolve();
    }

    /**
     * The intent is limited to this app's package, so only its own activities receive the link.
     * The request code is the link's hashCode: with FLAG_UPDATE_CURRENT, equal links share one
     * PendingIntent and different paths get separate ones. FLAG_IMMUTABLE is required for
     * PendingIntents from API 31.
     */
    public final PendingIntent buildOpenIntent(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                .setPackage(activity.getPackageName());
        intent.getClass();
        PendingIntent result = PendingIntent.getActivity(
                activity,
                deepLink.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        result.getClass();
        return result;
    }
}
