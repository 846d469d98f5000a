/*
 * Holds the attach card once it is built, for the listeners and the task that remove it.
 */
package unnamed;

public final class CardHolder {
    public CardView card;
}
