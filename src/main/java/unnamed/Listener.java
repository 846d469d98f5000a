/*
 * A listener of a capture session, registered together with the executor it runs on.
 */
package unnamed;

public interface Listener {
}
