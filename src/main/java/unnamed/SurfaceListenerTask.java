/*
 * Run when an input surface of a View is no longer used: stops frame callbacks, releases the
 * surface and its texture, and counts one input surface less.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceListenerTask implements Runnable {
    public final View view;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceListenerTask(View view, SurfaceTexture texture, Surface surface) {
        this.view = view;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        view.inputSurfaceCount--;
    }
}
