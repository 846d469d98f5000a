/*
 * A connector event for the push service; dispatch (PushEventAction) acts on it by subtype.
 */
package unnamed;

public abstract class PushEvent extends PushEventAction {
}
