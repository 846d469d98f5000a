/*
 * Shared by an attach card's buttons and its timeout, so only the first of them acts.
 */
package unnamed;

public final class ToggleState {
    public boolean acted;
}
