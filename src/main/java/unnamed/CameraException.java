/*
 * Thrown when the camera service cannot be reached or asked.
 */
package unnamed;

public final class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
