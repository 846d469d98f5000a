/*
 * Sets a view's window-insets listener and records it in ViewStateHolder.listenerRegistry.
 */
package unnamed;

import android.view.View;

public final class ViewListeners {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        ViewStateHolder.listenerRegistry.put(view, listener);
        view.setOnApplyWindowInsetsListener(listener);
    }
}
