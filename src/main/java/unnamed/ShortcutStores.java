/*
 * The app's shortcut saver and shortcut listeners. The saver keeps nothing (the launcher holds the
 * shortcuts) and no listener is ever registered.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ShortcutStores {
    private static final ShortcutStores STORE = new ShortcutStores();

    public static ShortcutStores getStore(Context context) {
        return STORE;
    }

    public static ArrayList getListeners(Context context) {
        return new ArrayList();
    }
}
