/*
 * A surface processor with two inputs: a primary and a secondary texture fed to its renderer on
 * the GL thread, and output surfaces by config.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceConfigHolder renderer = new SurfaceConfigHolder();
    public final Map<OutputConfig, Surface> outputSurfaces = new LinkedHashMap<>();
    public final Handler glHandler;
    public final GlExecutor glExecutor;
    public int inputSurfaceCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public int framesRendered;

    public DualSurfaceProcessor(Handler glHandler) {
        this.glHandler = glHandler;
        this.glExecutor = new GlExecutor(glHandler);
        renderer.glThread = glHandler.getLooper().getThread();
    }

    // Counts a frame only once both inputs exist; drawing it is the GL renderer's work.
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (primaryTexture != null && secondaryTexture != null) {
            framesRendered++;
        }
    }
}
