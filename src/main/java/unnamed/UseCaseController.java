/*
 * Keeps the attach state of the camera's use cases; updating the capture session puts into it the
 * use cases that are both attached and active.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UseCaseController {
    public final UseCaseAttachState attachState = new UseCaseAttachState();
    public List<String> sessionUseCases = new ArrayList<>();

    public void debugLog(String message, Throwable error) {
        Log.d("UseCaseController", message, error);
    }

    public void updateCaptureSession() {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, UseCaseState> entry : attachState.states.entrySet()) {
            if (entry.getValue().attached && entry.getValue().active) {
                names.add(entry.getKey());
            }
        }
        sessionUseCases = names;
    }
}
