/*
 * Lists the ids of the cameras the device has.
 */
package unnamed;

public interface CameraIdSource {
    String[] getCameraIds() throws CameraException;
}
