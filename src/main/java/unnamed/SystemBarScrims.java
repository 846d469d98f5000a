/*
 * The default navigation bar scrims: a mostly opaque white for light mode, a half-transparent
 * near-black for dark mode.
 */
package unnamed;

import android.graphics.Color;

public final class SystemBarScrims {
    public static final int LIGHT_SCRIM = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
