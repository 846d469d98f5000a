/*
 * The distributor delivered a message for our registration.
 */
package unnamed;

public final class RegisteredPush extends PushEvent {
    public final PushMessage message;

    public RegisteredPush(PushMessage message) {
        this.message = message;
    }
}
