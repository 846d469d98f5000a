/*
 * A WebPush subscription: the endpoint URL and the keys a sender encrypts with.
 */
package unnamed;

public final class PushSubscription {
    public final String endpoint;
    public final SubscriptionKeys keys;

    public PushSubscription(String endpoint, SubscriptionKeys keys) {
        this.endpoint = endpoint;
        this.keys = keys;
    }
}
