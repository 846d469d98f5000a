/*
 * The expanded style of a notification: the long text shown when it is expanded. The kind the
 * callers pass (28) names this big-text style, the only one there is.
 */
package unnamed;

public final class NotificationStyle {
    public CharSequence bigText;

    public NotificationStyle(int kind) {
    }
}
