/*
 * The initial capacity for a list made from a collection: one slot per element.
 */
package unnamed;

import java.util.Collection;

public final class CollectionsCopy {
    public static int copyOf(Collection collection) {
        return collection.size();
    }
}
