/*
 * Picks the shortcut with the highest rank, the one to drop first when the launcher's cap is
 * reached. Null for an empty list.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.List;

public final class ShortcutRanks {
    public static String highestRankId(List<ShortcutInfo> shortcuts) {
        int highestRank = -1;
        String id = null;
        for (ShortcutInfo shortcut : shortcuts) {
            if (shortcut.getRank() > highestRank) {
                id = shortcut.getId();
                highestRank = shortcut.getRank();
            }
        }
        return id;
    }
}
