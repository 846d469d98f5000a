/*
 * A connector broadcast with no action the app handles.
 */
package unnamed;

public final class NoOpPush extends PushEvent {
}
