/*
 * An image processor that does no processing: its capture node, and the thread and executor it
 * runs on, which are shut down when it is released.
 */
package unnamed;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class NoopProcessor {
    public final CaptureNode captureNode = new CaptureNode();
    public HandlerThread thread;
    public Executor executor;
}
