/*
 * A push event that waits for the push service to start.
 */
package unnamed;

public final class QueuedEvent {
    public final PushEvent event;

    public QueuedEvent(PushEvent event) {
        this.event = event;
    }
}
