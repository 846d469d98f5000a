/*
 * Takes push events, directly or after they waited in the queue.
 */
package unnamed;

public interface EventHandler {
    void handle(PushEvent event);

    void handle(QueuedEvent event);
}
