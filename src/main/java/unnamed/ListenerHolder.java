/*
 * Holds the callback that DispatchRunnable case 0 hands a result list or an error to.
 */
package unnamed;

public final class ListenerHolder {
    public final ResultCallback callback;

    public ListenerHolder(ResultCallback callback) {
        this.callback = callback;
    }
}
