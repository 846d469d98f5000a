/*
 * State checks for a GL renderer: initialized as expected, and called on its GL thread. Each
 * throws IllegalStateException when the check fails.
 */
package unnamed;

public final class StateChecks {
    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "Renderer is not initialized" : "Renderer is already initialized");
        }
    }

    public static void checkThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
