/*
 * One entry of the camera list: the ids of the camera it stands for, and optional details.
 */
package unnamed;

import java.util.List;

public final class CameraListItem {
    public final List<String> cameraIds;
    public final Object details;

    public CameraListItem(List<String> cameraIds, Object details) {
        this.cameraIds = cameraIds;
        this.details = details;
    }

    @Override
    public String toString() {
        return "Camera" + cameraIds;
    }
}
