/*
 * A resource a Manager holds; DispatchTask case 23 only checks that one is there.
 */
package unnamed;

public interface Releasable {
}
