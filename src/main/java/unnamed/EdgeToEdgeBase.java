/*
 * Edge to edge below API 26 and the common steps of the newer strategies: layout flags put the
 * content behind the bars, each bar gets its scrim and the status bar icons follow the mode.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeBase implements EdgeToEdgeStrategy {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View decorView, boolean statusBarIsDark, boolean navigationBarIsDark) {
        drawBehindBars(window, decorView);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        // Without dark navigation icons (before API 26) the navigation bar keeps its dark scrim
        // behind light icons.
        boolean navigationDark = navigationBarIsDark || !hasDarkNavigationIcons();
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationDark));
        setLightBars(window, decorView, !statusBarIsDark, !navigationDark);
    }

    // No cutout handling before API 28.
    @Override
    public void configureWindow(Window window) {
    }

    protected boolean hasDarkNavigationIcons() {
        return false;
    }

    protected void drawBehindBars(Window window, View decorView) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // Light bars carry dark icons.
    protected void setLightBars(Window window, View decorView, boolean lightStatusBar, boolean lightNavigationBar) {
        int flags = decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (lightNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
