/*
 * A camera's surface processor: input surfaces fed to its renderer on the GL thread, output
 * surfaces by config, the service requests are opened with, and whether it is ready.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera implements SurfaceTexture.OnFrameAvailableListener {
    public final CameraConfig renderer = new CameraConfig();
    public final Map<OutputConfig, Surface> outputSurfaces = new LinkedHashMap<>();
    public final Handler glHandler;
    public final GlExecutor glExecutor;
    public int inputSurfaceCount;
    public int framesRendered;
    public RequestService service;
    public boolean ready;

    public Camera(Handler glHandler) {
        this.glHandler = glHandler;
        this.glExecutor = new GlExecutor(glHandler);
        renderer.glThread = glHandler.getLooper().getThread();
    }

    // Counts each new input frame; drawing it to the output surfaces is the GL renderer's work.
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        framesRendered++;
    }
}
