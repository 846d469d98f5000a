/*
 * Whether a use case is attached to the camera and whether it is active.
 */
package unnamed;

public final class UseCaseState {
    public boolean attached;
    public boolean active;
}
