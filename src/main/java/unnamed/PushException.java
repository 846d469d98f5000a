/*
 * Thrown when a push value is of no type the code knows.
 */
package unnamed;

public final class PushException extends RuntimeException {
}
