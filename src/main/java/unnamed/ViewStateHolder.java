/*
 * The insets listener set on each view; keys are weak, so a view that is gone drops its entry.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ViewStateHolder {
    public static final WeakHashMap listenerRegistry = new WeakHashMap();
}
