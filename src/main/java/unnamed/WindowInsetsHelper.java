/*
 * Static one-line wrappers around platform window-insets and shortcut calls, each passing its
 * arguments straight to the framework constructor or method and returning its result, if any.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static List getShortcuts(ShortcutManager shortcutManager) {
        return shortcutManager.getShortcuts(6);
    }

    public static void doNothing() {
    }

    public static void checkIsCached(ShortcutInfo shortcutInfo) {
        // The cached flag is read and discarded, so calling this has no visible result.
        shortcutInfo.isCached();
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }
}
