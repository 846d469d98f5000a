/*
 * Copies an array into a new list, leaving out null entries; e.g. {null, "hi"} gives ["hi"].
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {
    public static List toList(Object[] array) {
        ArrayList list = new ArrayList();
        for (Object element : array) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }
}
