/*
 * The future a Callback completes; cancelling it completes the callback's pending future.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class Completer extends CompletableFuture<Object> {
    public final Callback callback;

    public Completer(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns false and changes nothing when the future has already completed.
     */
    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // Only a cancellation that took effect completes the callback's pending future, with null;
        // an already completed future or a null pending leaves it alone.
        if (cancelled && callback.pending != null) {
            callback.pending.complete(null);
        }
        return cancelled;
    }
}
