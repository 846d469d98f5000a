/*
 * A camera's GL renderer (stand-in, no GL here): its state, the input texture id, the input
 * rotation it was told, and the output surfaces it draws to.
 */
package unnamed;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;

public class CameraConfig {
    public boolean initialized;
    public Thread glThread;
    public int textureId;
    public int inputRotation;
    public final Set<Surface> surfaces = new LinkedHashSet<>();

    public void registerOutputSurface(Surface surface) {
        surfaces.add(surface);
    }

    public void unregisterOutputSurface(Surface surface) {
        surfaces.remove(surface);
    }
}
