/*
 * Requests by stage (pending, active, completed, failed) and a count, all guarded by one lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResourceState {
    public final Object lock = new Object();
    public final List<Object> pending = new ArrayList<>();
    public final List<Object> active = new ArrayList<>();
    public final List<Object> completed = new ArrayList<>();
    public final List<Object> failed = new ArrayList<>();
    public int count;
}
