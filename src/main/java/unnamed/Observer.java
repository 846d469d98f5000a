/*
 * Told each new value of a live value it observes.
 */
package unnamed;

public interface Observer {
    void onChanged(Object value);
}
