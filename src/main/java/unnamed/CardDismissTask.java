/*
 * The attach card's timeout: acts as the dismiss button (removes the card and resolves the invoke
 * with no files), unless a button acted first. Kind 0 is the only kind.
 */
package unnamed;

import android.net.Uri;
import android.widget.FrameLayout;

import app.tauri.plugin.Invoke;

import com.mivalio.chamos.AttachPlugin;

public final class CardDismissTask implements Runnable {
    public final CardButtonListener dismiss;

    public CardDismissTask(ToggleState state, CardHolder cardHolder, AttachPlugin attachPlugin, Invoke invoke, Uri uri, FrameLayout frameLayout, int kind) {
        this.dismiss = new CardButtonListener(state, cardHolder, attachPlugin, invoke, uri, frameLayout, 1);
    }

    @Override
    public final void run() {
        dismiss.onClick(null);
    }
}
