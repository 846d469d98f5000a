/*
 * The distributor gave our registration a new endpoint.
 */
package unnamed;

public final class SubscribedPush extends PushEvent {
    public final PushSubscription subscription;

    public SubscribedPush(PushSubscription subscription) {
        this.subscription = subscription;
    }
}
