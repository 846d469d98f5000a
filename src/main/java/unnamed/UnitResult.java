/*
 * The single "no value" result that a Task2 returns when its action gives nothing back.
 */
package unnamed;

public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
