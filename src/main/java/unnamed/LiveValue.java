/*
 * A value that observers follow: setting it hands the new value to every observer, a new observer
 * gets the current value at once, and activeCount counts the observers.
 */
package unnamed;

import java.util.ArrayList;

public class LiveValue {
    public final ArrayList<Observer> observers = new ArrayList<>();
    public int activeCount;
    public Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
        // A copy, so an observer may add or remove observers while being told.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    // Adding an observer that is already present changes nothing.
    public void observeForever(Observer observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (activeCount++ == 0) {
            onActive();
        }
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer observer) {
        if (observers.remove(observer) && --activeCount == 0) {
            onInactive();
        }
    }

    // Called when the first observer comes and when the last one goes.
    protected void onActive() {
    }

    protected void onInactive() {
    }
}
