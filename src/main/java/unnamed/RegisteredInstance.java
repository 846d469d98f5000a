/*
 * An instance as the app registers it: its name, the message for the distributor and the VAPID
 * key (either may be null).
 */
package unnamed;

public final class RegisteredInstance {
    public final String instance;
    public final String message;
    public final String vapid;

    public RegisteredInstance(String instance, String message, String vapid) {
        this.instance = instance;
        this.message = message;
        this.vapid = vapid;
    }
}
