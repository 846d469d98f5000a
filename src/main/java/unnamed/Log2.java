/*
 * Failed requirement checks: both throw IllegalArgumentException carrying the message.
 */
package unnamed;

public final class Log2 {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
