/*
 * A single-method contract that turns one untyped input into one untyped output.
 */
package unnamed;

public interface ValueFunction {
    Object apply(Object input);
}
