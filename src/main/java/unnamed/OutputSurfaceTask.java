/*
 * Run when an output surface is to be closed: closes its config and takes the surface off the
 * processor (kind 1 a Camera, kind 2 a DualSurfaceProcessor) and its renderer.
 */
package unnamed;

import android.view.Surface;

import java.util.Map;

public final class OutputSurfaceTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final OutputConfig config;

    public OutputSurfaceTask(int kind, Object owner, OutputConfig config) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        config.close();
        Map<OutputConfig, Surface> surfaces = kind == 1
                ? ((Camera) owner).outputSurfaces : ((DualSurfaceProcessor) owner).outputSurfaces;
        CameraConfig renderer = kind == 1
                ? ((Camera) owner).renderer : ((DualSurfaceProcessor) owner).renderer;
        Surface surface = surfaces.remove(config);
        if (surface != null) {
            renderer.unregisterOutputSurface(surface);
        }
    }
}
