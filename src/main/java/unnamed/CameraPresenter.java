/*
 * Publishes the list of available cameras, or the error that kept it from being read, from its
 * camera id source.
 */
package unnamed;

import java.util.List;

public final class CameraPresenter {
    public final CameraIdSource cameraIdSource;
    public List cameraList;
    public ErrorResult error;

    public CameraPresenter(CameraIdSource cameraIdSource) {
        this.cameraIdSource = cameraIdSource;
    }

    public void publish(List cameraList, ErrorResult error) {
        this.cameraList = cameraList;
        this.error = error;
    }
}
