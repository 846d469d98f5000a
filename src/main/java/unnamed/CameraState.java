/*
 * The cameras in use, under a lock; the release callback and its future are completed and
 * cleared when the last camera goes.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class CameraState {
    public final Object lock = new Object();
    public final Set<CameraControl> cameras = new HashSet<>();
    public Callback releaseCallback;
    public Completer releaseFuture;
}
