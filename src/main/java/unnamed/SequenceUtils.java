/*
 * Builds a lazy sequence from a supplier, and collects a sequence into an ordered set.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

public final class SequenceUtils {
    public static LazySequence generate(Supplier<?> next) {
        return new LazySequence(next);
    }

    public static Set<Object> toSet(Iterable<?> items) {
        Set<Object> set = new LinkedHashSet<>();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }
}
