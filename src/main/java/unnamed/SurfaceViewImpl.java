/*
 * The current surface request of a SurfaceView: the requested size, the size of the surface the
 * view has now, and whether the surface was handed over.
 */
package unnamed;

import android.util.Size;

public final class SurfaceViewImpl {
    public final SurfaceProvider container;
    public SurfaceConfig surfaceConfig;
    public CompleterCallback completer;
    public Size surfaceSize;
    // Set by the view's surface callbacks; null while the view has no surface.
    public Size currentSize;
    public boolean surfaceReady;
    public boolean pendingClose;

    public SurfaceViewImpl(SurfaceProvider container) {
        this.container = container;
    }

    // Gives up the previous request unless its surface was already handed over.
    public void clear() {
        if (surfaceConfig != null && !surfaceReady) {
            surfaceConfig.close();
        }
        surfaceConfig = null;
        completer = null;
    }

    public boolean hasValidSurface() {
        return currentSize != null && currentSize.equals(surfaceSize);
    }
}
