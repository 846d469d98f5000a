/*
 * A doubly linked list of key/value entries in insertion order; get and remove walk it from the
 * first entry and compare keys with equals.
 */
package unnamed;

public final class Registry {
    public RegistryEntry first;
    public RegistryEntry last;
    public int size;

    public RegistryEntry get(Object key) {
        for (RegistryEntry entry = first; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    // Unlinks the entry for key and returns it, or returns null when there is none.
    public RegistryEntry remove(Object key) {
        RegistryEntry entry = get(key);
        if (entry == null) {
            return null;
        }
        if (entry.previous == null) {
            first = entry.next;
        } else {
            entry.previous.next = entry.next;
        }
        if (entry.next == null) {
            last = entry.previous;
        } else {
            entry.next.previous = entry.previous;
        }
        entry.previous = null;
        entry.next = null;
        size--;
        return entry;
    }
}
