/*
 * API 26 shortcut call, kept apart so older SDKs never link it.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public final class ApiCompat {
    // Asks the launcher to pin the shortcut; true when the request was sent.
    public static boolean requestPinShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcut) {
        return shortcutManager.requestPinShortcut(shortcut, null);
    }
}
