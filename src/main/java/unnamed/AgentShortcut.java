/*
 * A launcher shortcut as the app builds it: id, labels, icon, intents and rank. toShortcutInfo
 * turns it into the platform ShortcutInfo; fromShortcuts reads platform shortcuts back (no icon).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;

public final class AgentShortcut {
    /**
     * Used only as the builder's context in toShortcutInfo, so it must be set before that call.
     */
    public Context context;
    public String id;
    public CharSequence label;
    public CharSequence longLabel;
    public IconCompat icon;
    public Intent[] intents;
    public int rank;

    /**
     * Copies each platform shortcut in list order into a new AgentShortcut that shares the given
     * context; an empty list gives an empty result.
     */
    public static List<AgentShortcut> fromShortcuts(Context context, List<ShortcutInfo> shortcuts) {
        ArrayList<AgentShortcut> result = new ArrayList<>(shortcuts.size());
        for (ShortcutInfo info : shortcuts) {
            AgentShortcut shortcut = new AgentShortcut();
            shortcut.context = context;
            shortcut.id = info.getId();
            shortcut.label = info.getShortLabel();
            shortcut.longLabel = info.getLongLabel();
            // The icon stays null here, so a copy turned back through toShortcutInfo has no icon.
            shortcut.intents = info.getIntents();
            shortcut.rank = info.getRank();
            result.add(shortcut);
        }
        return result;
    }

    public ShortcutInfo toShortcutInfo() {
        // setShortLabel and setIntents reject an empty label or a null or empty intent array, so
        // label and intents must be filled before this call.
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                .setShortLabel(label)
                .setIntents(intents)
                .setRank(rank);
        // Skipped when empty or null, since the builder's setLongLabel rejects an empty string.
        if (!TextUtils.isEmpty(longLabel)) {
            builder.setLongLabel(longLabel);
        }
        if (icon != null) {
            // The IconCompat is turned into the platform Icon that ShortcutInfo takes.
            builder.setIcon(icon.toIcon());
        }
        return builder.build();
    }
}
