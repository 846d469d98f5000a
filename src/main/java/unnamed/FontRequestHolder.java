/*
 * A font request: load hands the font to the callback on the executor set under lock.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontRequestHolder {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    public final Typeface font;

    public FontRequestHolder(Typeface font) {
        this.font = font;
    }

    public void load(FontCallback callback) {
        ThreadPoolExecutor loader;
        synchronized (lock) {
            loader = executor;
        }
        loader.execute(() -> callback.onLoaded(font));
    }
}
