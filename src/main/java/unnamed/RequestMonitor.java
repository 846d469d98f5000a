/*
 * The requests still in flight; each is dropped once its listener is done.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RequestMonitor {
    public final List<PendingRequest> requests = new ArrayList<>();
}
