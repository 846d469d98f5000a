/*
 * An event handed to a Dispatcher; its content is up to the implementing type.
 */
package unnamed;

public interface Event {
}
