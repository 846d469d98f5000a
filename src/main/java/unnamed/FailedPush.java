/*
 * The distributor refused our registration, for a reason of the UnifiedPush spec.
 */
package unnamed;

public final class FailedPush extends PushEvent {
    public enum Reason {
        INTERNAL_ERROR,
        NETWORK,
        ACTION_REQUIRED,
        VAPID_REQUIRED;

        // A missing or unknown reason counts as an internal error.
        public static Reason of(String name) {
            for (Reason reason : values()) {
                if (reason.name().equals(name)) {
                    return reason;
                }
            }
            return INTERNAL_ERROR;
        }
    }

    public final Reason reason;

    public FailedPush(Reason reason) {
        this.reason = reason;
    }
}
