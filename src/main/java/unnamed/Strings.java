/*
 * Static string helpers.
 */
package unnamed;

public final class Strings {
    private Strings() {
    }

    // Joins the parts in order; a null part appears as "null".
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
