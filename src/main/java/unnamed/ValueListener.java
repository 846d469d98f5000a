/*
 * Receives the value of a ValueEnvelope (DispatchTask case 24).
 */
package unnamed;

public interface ValueListener {
    void onValue(Object value);
}
