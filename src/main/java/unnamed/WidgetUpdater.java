/*
 * What the shortcut code does for a registered shortcut listener. The app registers none, so
 * update has nothing to tell and unsupported refuses.
 */
package unnamed;

public final class WidgetUpdater {
    public static void update() {
    }

    public static void unsupported() {
        throw new UnsupportedOperationException("Shortcut listeners are not supported");
    }
}
