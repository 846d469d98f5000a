/*
 * The running push service (null when none runs) and the events waiting for it to start.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PushService {
    public static ServiceRef instance;
    public static final ArrayDeque<QueuedEvent> queue = new ArrayDeque<>();
}
