/*
 * The control listeners of a camera control and the executor each one is called on.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CallbackSet {
    public final Set<ControlListener> listeners = new HashSet<>();
    public final Map<ControlListener, Executor> executors = new ArrayMap<>();
}
