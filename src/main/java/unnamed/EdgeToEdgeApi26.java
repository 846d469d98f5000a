/*
 * Edge to edge from API 26, where the navigation bar can have dark icons and so follows the mode
 * like the status bar.
 */
package unnamed;

public class EdgeToEdgeApi26 extends EdgeToEdgeBase {
    @Override
    protected boolean hasDarkNavigationIcons() {
        return true;
    }
}
