/*
 * Observes one source of a Wrapper and passes each of its values to the observer given with it.
 */
package unnamed;

public final class ObserverWrapper implements Observer {
    public final LiveValue source;
    public final Observer observer;

    public ObserverWrapper(LiveValue source, Observer observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
