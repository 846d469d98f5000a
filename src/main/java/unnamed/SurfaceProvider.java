/*
 * Provides surfaces from a SurfaceView; its impl takes the surface requests.
 */
package unnamed;

import android.view.SurfaceView;

public final class SurfaceProvider {
    public final SurfaceView surfaceView;
    public final SurfaceViewImpl impl;

    public SurfaceProvider(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.impl = new SurfaceViewImpl(this);
    }
}
