/*
 * Collects a notification's parts in public fields, then build hands them all to
 * Notification.Builder. The icon, timestamp and flags live in the notification field.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;

/**
 * Makes a new Notification.Builder on each build call and copies into it the text, content intent,
 * category, priority, time display and colorization set so far. Each NotificationAction becomes a
 * platform action, and a set style becomes a BigTextStyle. From the notification field only the
 * small icon, the when time and the flags are read, and setFlag edits those flags in place.
 * limitLength is a separate static helper for capping text.
 */
public final class NotificationBuilder {
    /** Texts longer than this are cut to it. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5120;
    public final Context context;
    public final String channelId;
    // The when field starts at the creation time.
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    public int priority;
    public boolean showWhen = true;
    public boolean usesChronometer;
    public boolean colorized;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    private NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    /**
     * Flags 0b0010 with setFlag(0b0100, true) become 0b0110; setFlag(0b0010, false) then leaves
     * 0b0100.
     */
    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public Notification build() {
        // From API 26 the builder is tied to channelId; on older releases channelId is not read.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setUsesChronometer(usesChronometer)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setPriority(priority);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setColorized(colorized);
        }
        for (NotificationAction action : actions) {
            // An icon of 0 becomes a null Icon, giving an action with no icon.
            Icon icon = action.icon != 0 ? Icon.createWithResource(context, action.icon) : null;
            builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
        }
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        // The OR only adds bits: flags set through setFlag join those the builder already set, and
        // a flag cleared with setFlag stays set if the builder set it.
        built.flags |= notification.flags;
        return built;
    }

    public static CharSequence limitLength(CharSequence text) {
        // A 6000-character text comes back as its first 5120 characters; null or shorter text is
        // returned as given.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
