/*
 * Marks the point past which the notification-channel API (API 26) is in use; callers reach it
 * only behind their own SDK check, so it has nothing left to do.
 */
package unnamed;

public final class OreoSupport {
    public static void ensureChannelSupport() {
    }
}
