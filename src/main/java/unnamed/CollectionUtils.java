/*
 * Kotlin collection functions in the shapes the callers use. In joinToString the int is Kotlin's
 * default-argument mask: bit 0 set means the separator defaults to ", ", bit 1 the prefix to "".
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, "", -1, "...", null);
    }

    // The first n elements, or all of them when there are fewer.
    public static List take(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    // Everything after the first n elements; empty when there are n or fewer.
    public static List drop(Iterable iterable, int n) {
        return CollectionsKt.drop(iterable, n);
    }

    public static List plus(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    // Throws NoSuchElementException for an empty list.
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }
}
