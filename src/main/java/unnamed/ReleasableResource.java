/*
 * Something that holds resources until it is released.
 */
package unnamed;

public interface ReleasableResource {
    void release();
}
