/*
 * The distributor dropped our registration.
 */
package unnamed;

public final class UnsubscribedPush extends PushEvent {
}
