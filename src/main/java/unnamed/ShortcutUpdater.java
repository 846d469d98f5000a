/*
 * Removes shortcuts by id, including long-lived ones from API 30; before API 30 there are no
 * long-lived shortcuts, so the dynamic ones are removed.
 */
package unnamed;

import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.List;

public final class ShortcutUpdater {
    public static void removeShortcuts(ShortcutManager shortcutManager, List ids) {
        if (Build.VERSION.SDK_INT >= 30) {
            shortcutManager.removeLongLivedShortcuts(ids);
        } else {
            shortcutManager.removeDynamicShortcuts(ids);
        }
    }
}
