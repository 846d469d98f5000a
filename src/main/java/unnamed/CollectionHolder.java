/*
 * Holds the items that DispatchTask case 23 copies into a fresh set.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class CollectionHolder {
    public final LinkedHashSet<Object> items = new LinkedHashSet<>();
}
