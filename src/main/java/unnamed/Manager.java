/*
 * Holds the releasable resource that DispatchTask case 23 requires to be present.
 */
package unnamed;

public final class Manager {
    public final Releasable releasable;

    public Manager(Releasable releasable) {
        this.releasable = releasable;
    }
}
