/*
 * Publishes shortcuts as dynamic shortcuts (API 25); false when the launcher is rate limiting.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class DynamicShortcuts {
    public static boolean add(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        return shortcutManager.addDynamicShortcuts(shortcuts);
    }
}
