/*
 * Shared constant values.
 */
package unnamed;

public final class Constants {
    public static final int INIT_VALUE = 0;

    private Constants() {
    }
}
