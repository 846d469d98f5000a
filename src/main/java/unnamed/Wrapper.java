/*
 * A live value fed by other live values: each source in the registry is observed while this value
 * has observers of its own (DispatchTask cases 12 and 27 add and remove sources).
 */
package unnamed;

public class Wrapper extends LiveValue {
    public final Registry sources = new Registry();

    public void removeSource(Source source) {
        RegistryEntry entry = sources.remove(source);
        if (entry != null) {
            source.removeObserver((ObserverWrapper) entry.value);
        }
    }

    @Override
    protected void onActive() {
        for (RegistryEntry entry = sources.first; entry != null; entry = entry.next) {
            ObserverWrapper observerWrapper = (ObserverWrapper) entry.value;
            observerWrapper.source.observeForever(observerWrapper);
        }
    }

    @Override
    protected void onInactive() {
        for (RegistryEntry entry = sources.first; entry != null; entry = entry.next) {
            ObserverWrapper observerWrapper = (ObserverWrapper) entry.value;
            observerWrapper.source.removeObserver(observerWrapper);
        }
    }
}
