/*
 * An observer chosen by kind over one function; kind 1 applies the function to each new value.
 */
package unnamed;

public final class Subscriber implements Observer {
    public final int kind;
    public final ValueFunction function;

    public Subscriber(int kind, ValueFunction function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1:
                function.apply(value);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
