/*
 * A capture step: the state of the requests passing through it and the pipeline it feeds.
 */
package unnamed;

public final class CaptureNode {
    public final ResourceState resourceState = new ResourceState();
    public ReleasableResource pipeline;
}
