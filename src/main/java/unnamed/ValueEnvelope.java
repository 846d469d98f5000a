/*
 * Wraps one value so that a live value can tell "holds a value" (an envelope, even of null) from
 * "holds nothing".
 */
package unnamed;

public final class ValueEnvelope {
    public final Object value;

    public ValueEnvelope(Object value) {
        this.value = value;
    }
}
