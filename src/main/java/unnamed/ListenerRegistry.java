/*
 * The listeners of a capture session and the executor each one is called on.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    public final Set<Listener> listeners = new HashSet<>();
    public final Map<Listener, Executor> executors = new ArrayMap<>();
}
