/*
 * Run when a camera's input surface is no longer used: stops its info listener and frame
 * callbacks, releases the surface and its texture, and counts one input surface less.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceListener implements Runnable {
    public final Camera camera;
    public final SurfaceConfig config;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceListener(Camera camera, SurfaceConfig config, SurfaceTexture texture, Surface surface) {
        this.camera = camera;
        this.config = config;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        config.infoListener = null;
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        camera.inputSurfaceCount--;
    }
}
