/*
 * A request for an input surface of a given resolution: the surface provided for it, the listener
 * told of its transformation info (its rotation), and the listener run once the surface is done.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class SurfaceConfig {
    public interface InfoListener {
        void onInfoChanged();
    }

    public final Size resolution;
    public final boolean primary;
    // Completed when the request is given up.
    public final PendingFuture deferrable = new PendingFuture();
    public int rotationDegrees;
    public InfoListener infoListener;
    public Surface surface;
    public Executor surfaceExecutor;
    public Runnable surfaceListener;
    public boolean closed;

    public SurfaceConfig(Size resolution, boolean primary) {
        this.resolution = resolution;
        this.primary = primary;
    }

    // The listener is told of the current info at once, on the executor.
    public void setInfoListener(Executor executor, InfoListener listener) {
        infoListener = listener;
        executor.execute(listener::onInfoChanged);
    }

    public void provideSurface(Surface surface, Executor executor, Runnable onSurfaceDone) {
        this.surface = surface;
        this.surfaceExecutor = executor;
        this.surfaceListener = onSurfaceDone;
    }

    // Once closed, a provided surface is no longer used: its listener runs on its executor.
    public void close() {
        closed = true;
        Runnable listener = surfaceListener;
        surfaceListener = null;
        if (listener != null) {
            surfaceExecutor.execute(listener);
        }
    }
}
