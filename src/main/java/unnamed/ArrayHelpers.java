/*
 * A fixed-size list view over an array; changes to the array show through the list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayHelpers {
    public static List toList(Object[] array) {
        return Arrays.asList(array);
    }
}
