/*
 * Told the outcome of an emoji font load: the loaded font or the failure.
 */
package unnamed;

import android.graphics.Typeface;

public interface CompatCallback {
    void onLoaded(Typeface font);

    void onFailure(Throwable error);
}
