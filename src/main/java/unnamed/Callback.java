/*
 * Settles the future it is attached to: set and setException complete it once, and onSuccess and
 * onFailure report the same two outcomes when the callback stands as a result listener.
 */
package unnamed;

public final class Callback {
    // Completed with null when the future is cancelled.
    public PendingFuture pending;
    public Completer future;
    // Describes what the future waits for.
    public Object tag;

    // Returns false when no future is attached or it was already completed.
    public boolean set(Object value) {
        Completer attached = future;
        return attached != null && attached.complete(value);
    }

    public boolean setException(Throwable error) {
        Completer attached = future;
        return attached != null && attached.completeExceptionally(error);
    }

    public void onSuccess(Object value) {
        set(value);
    }

    public void onFailure(Throwable error) {
        setException(error);
    }
}
