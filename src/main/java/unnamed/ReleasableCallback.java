/*
 * A callback that is released once the work it guards has run (DispatchTask case 1).
 */
package unnamed;

public interface ReleasableCallback {
    void release();
}
