/*
 * A function chosen by kind over one captured object; kind 4 stores its input as the value of the
 * captured Wrapper.
 */
package unnamed;

import kotlin.Unit;

public final class Lambda implements ValueFunction {
    public final int kind;
    public final Object captured;

    public Lambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 4:
                ((Wrapper) captured).setValue(input);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
