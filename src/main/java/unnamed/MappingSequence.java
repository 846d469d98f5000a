/*
 * The items of another sequence, each passed through a function as it is read.
 */
package unnamed;

import java.util.Iterator;
import java.util.function.Function;

public final class MappingSequence implements Iterable<Object> {
    public final Iterable<?> source;
    public final Function<Object, ?> mapper;

    // kind tags the caller's mapping; the sequence has one behaviour.
    public MappingSequence(Iterable<?> source, Function<Object, ?> mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<?> items = source.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                return mapper.apply(items.next());
            }
        };
    }
}
