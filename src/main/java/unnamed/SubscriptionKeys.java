/*
 * The public WebPush keys of a subscription, base64url: the P-256 key and the auth secret.
 */
package unnamed;

public final class SubscriptionKeys {
    public final String p256dh;
    public final String auth;

    public SubscriptionKeys(String p256dh, String auth) {
        this.p256dh = p256dh;
        this.auth = auth;
    }
}
