/*
 * Receives the events that DispatchTask case 7 hands on.
 */
package unnamed;

public interface Dispatcher {
    void dispatch(Event event);
}
