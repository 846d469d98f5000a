/*
 * Holds the context an emoji font load looks for a font provider in (DispatchRunnable case 10).
 */
package unnamed;

import android.content.Context;

public final class EmojiContext {
    public final Context context;

    public EmojiContext(Context context) {
        this.context = context;
    }
}
