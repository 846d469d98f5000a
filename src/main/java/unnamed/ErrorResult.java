/*
 * The error published in place of a camera list, wrapping the camera failure behind it.
 */
package unnamed;

public final class ErrorResult extends Exception {
    public ErrorResult(CameraException cause) {
        super(cause);
    }
}
