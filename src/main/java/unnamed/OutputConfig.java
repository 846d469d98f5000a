/*
 * An output surface handed to a processor; when closing is requested, the listener given with
 * getSurface runs on its executor.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public final class OutputConfig {
    public final Surface surface;
    public Executor closeExecutor;
    public Runnable closeListener;
    public boolean closed;

    public OutputConfig(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor executor, Runnable onCloseRequested) {
        closeExecutor = executor;
        closeListener = onCloseRequested;
        return surface;
    }

    public void requestClose() {
        if (closeListener != null) {
            closeExecutor.execute(closeListener);
        }
    }

    public void close() {
        closed = true;
    }
}
