/*
 * What a camera reports about itself: here its observable state.
 */
package unnamed;

public final class CameraInfo {
    public final LiveCameraState cameraState = new LiveCameraState();

    public LiveCameraState getCameraState() {
        return cameraState;
    }
}
