/*
 * Static helpers that forward the hover slop and menu shortcut setting straight to the given
 * ViewConfiguration.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationCompat
{
    public static int hoverSlop(ViewConfiguration apical) {
        return apical.getScaledHoverSlop();
    }
    
    public static boolean shouldShowMenuShortcuts(ViewConfiguration apical) {
        return apical.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
