/*
 * Lays a window out edge to edge: setUp draws the content behind the system bars and colours the
 * bars and their icons; configureWindow sets how the content meets a display cutout.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeStrategy {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View decorView, boolean statusBarIsDark, boolean navigationBarIsDark);

    void configureWindow(Window window);
}
