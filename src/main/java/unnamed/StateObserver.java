/*
 * Observes the state of a camera.
 */
package unnamed;

public interface StateObserver {
}
