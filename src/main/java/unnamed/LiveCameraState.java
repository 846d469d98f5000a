/*
 * A camera's state as an observable value: the observers told when it changes.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LiveCameraState {
    public final Set<StateObserver> observers = new LinkedHashSet<>();

    public void removeObserver(StateObserver observer) {
        observers.remove(observer);
    }
}
