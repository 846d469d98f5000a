/*
 * One camera as the app holds it, with the information it reports.
 */
package unnamed;

public final class CameraControl {
    public final CameraInfo cameraInfo = new CameraInfo();

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
