/*
 * Told when a surface handed out for a request is no longer in use.
 */
package unnamed;

public interface CompleterCallback {
}
