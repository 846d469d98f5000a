/*
 * Holds the camera2 state callback that capture session events are passed on to.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionCallbackHolder {
    public final CameraCaptureSession.StateCallback callback;

    public SessionCallbackHolder(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
