/*
 * A camera capture session with its registry of listeners.
 */
package unnamed;

public final class CaptureSession {
    public final ListenerRegistry registry = new ListenerRegistry();
}
