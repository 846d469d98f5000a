/*
 * One entry of a Registry, linked to its neighbours.
 */
package unnamed;

public final class RegistryEntry {
    public final Object key;
    public final Object value;
    public RegistryEntry next;
    public RegistryEntry previous;

    public RegistryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
