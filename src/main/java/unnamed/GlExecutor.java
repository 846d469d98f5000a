/*
 * Runs tasks on the GL thread by posting them to its handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class GlExecutor implements Executor {
    public final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
