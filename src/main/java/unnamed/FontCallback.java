/*
 * Passes a loaded font on to the emoji callback and then shuts down the executor that loaded it.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontCallback {
    public final CompatCallback callback;
    public final ThreadPoolExecutor executor;

    public FontCallback(CompatCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Typeface font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }
}
