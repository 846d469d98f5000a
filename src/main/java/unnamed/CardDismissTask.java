/*
 * The attach card's timeout: removes the card and resolves the invoke with no files, unless a
 * button acted first. Kind 0 is the only kind.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import app.tauri.plugin.Invoke;

import com.mivalio.chamos.AttachPlugin;
import com.mivalio.chamos.SharedFiles;

import java.util.Collections;

public final class CardDismissTask implements Runnable {
    public final ToggleState state;
    public final CardHolder cardHolder;
    public final AttachPlugin attachPlugin;
    public final Invoke invoke;
    public final FrameLayout frameLayout;

    public CardDismissTask(ToggleState state, CardHolder cardHolder, AttachPlugin attachPlugin, Invoke invoke, Uri uri, FrameLayout frameLayout, int kind) {
        this.state = state;
        this.cardHolder = cardHolder;
        this.attachPlugin = attachPlugin;
        this.invoke = invoke;
        this.frameLayout = frameLayout;
    }

    @Override
    public final void run() {
        if (state.acted) return;
        state.acted = true;
        ((View) cardHolder.card).animate().alpha(0.0f).translationY(attachPlugin.dpToPx(16)).setDuration(150L)
            .withEndAction(new DispatchTask(2, frameLayout, cardHolder));
        invoke.resolve(SharedFiles.buildSharePayload(attachPlugin.S, Collections.emptyList(), ""));
    }
}
