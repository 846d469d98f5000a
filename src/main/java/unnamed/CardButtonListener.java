/*
 * An attach card button: kind 0 attaches the captured photo, kind 1 dismisses it. Either one removes
 * the card and resolves the invoke, unless the card's timeout acted first.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import app.tauri.plugin.Invoke;

import com.mivalio.chamos.AttachPlugin;
import com.mivalio.chamos.SharedFiles;

import java.util.Collections;

public final class CardButtonListener implements View.OnClickListener {
    public final ToggleState state;
    public final CardHolder cardHolder;
    public final AttachPlugin attachPlugin;
    public final Invoke invoke;
    public final Uri uri;
    public final FrameLayout frameLayout;
    public final int kind;

    /**
     * One listener is made per button, and both share the same ToggleState and CardHolder with the
     * card's timeout.
     */
    public CardButtonListener(ToggleState state, CardHolder cardHolder, AttachPlugin attachPlugin, Invoke invoke, Uri uri, FrameLayout frameLayout, int kind) {
        this.state = state;
        this.cardHolder = cardHolder;
        this.attachPlugin = attachPlugin;
        this.invoke = invoke;
        this.uri = uri;
        this.frameLayout = frameLayout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before anything else, so a second tap or a later timeout finds it true
        // and does not resolve the invoke again.
        if (state.acted) return;
        state.acted = true;
        // The card fades out and slides down 16 dp over 150 ms; removing it waits for the end
        // action so it stays visible while it fades.
        cardHolder.card.animate().alpha(0.0f).translationY(attachPlugin.dpToPx(16)).setDuration(150L)
            .withEndAction(new DispatchTask(2, frameLayout, cardHolder));
        // Resolves at once, without waiting for the animation: kind 0 sends a one-item list
        // holding the photo URI, and any other kind sends an empty list.
        invoke.resolve(SharedFiles.buildSharePayload(attachPlugin.activity, kind == 0 ? Collections.singletonList(uri) : Collections.emptyList(), ""));
    }
}
