/*
 * A deferred action that runs once when asked and returns its result (UnitResult.INSTANCE when it
 * has none).
 */
package unnamed;

public interface Task2 {
    Object execute();
}
