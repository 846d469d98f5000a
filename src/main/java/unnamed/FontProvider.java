/*
 * Stand-in for the downloadable emoji font provider lookup: no such provider is served here, so
 * query always finds none.
 */
package unnamed;

import android.content.Context;

public final class FontProvider {
    private FontProvider() {
    }

    // Returns the font request of the device's provider, or null when there is none.
    public static FontResult query(Context context) {
        return null;
    }
}
