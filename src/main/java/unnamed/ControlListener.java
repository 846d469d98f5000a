/*
 * A listener registered with a camera control together with the executor it runs on.
 */
package unnamed;

public interface ControlListener {
}
