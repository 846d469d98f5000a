/*
 * A property that wraps another one: it reads values with the delegate's deserializers and lets
 * the delegate set them. Subclasses decide how the value is built.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

public abstract class ValueDeserializerBase extends Context2 {
    public final Context2 delegate;

    public ValueDeserializerBase(Context2 delegate) {
        super(delegate.field, delegate.valueDeserializer, delegate.valueTypeDeserializer);
        this.delegate = delegate;
    }

    // The same property around another delegate.
    public abstract Context2 withDelegate(Context2 newDelegate);

    public abstract void deserializeAndSet(JsonParser p, DeserializationContext ctxt,
            Object instance) throws IOException;

    public abstract Object deserializeSetAndReturn(JsonParser p, DeserializationContext ctxt,
            Object instance);

    @Override
    public void set(Object instance, Object value) {
        delegate.set(instance, value);
    }
}
