/*
 * A sequence whose items come one at a time from a supplier, up to the first null; each item is
 * fetched only when the iteration asks for it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Supplier;

public final class LazySequence implements Iterable<Object> {
    public final Supplier<?> next;

    public LazySequence(Supplier<?> next) {
        this.next = next;
    }

    @Override
    public Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private Object item;
            private boolean fetched;

            @Override
            public boolean hasNext() {
                if (!fetched) {
                    item = next.get();
                    fetched = true;
                }
                return item != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                fetched = false;
                return item;
            }
        };
    }
}
