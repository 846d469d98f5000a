/*
 * Deserializes a property whose value is an object built through a constructor that takes the
 * enclosing instance. A JSON null or present type information uses the value deserializer alone;
 * otherwise the object is constructed first and then filled from the JSON. The result is set on
 * the instance, and withDelegate reuses the same constructor for a new delegate.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * Property whose value is created through a constructor that takes the
 * instance being deserialized as its only argument.
 */
public final class ConstructorDeserializer extends SettableBeanProperty.Delegating
{
    public final transient Constructor<?> constructor;

    public ConstructorDeserializer(SettableBeanProperty delegate, Constructor<?> constructor)
    {
        super(delegate);
        this.constructor = constructor;
    }

    @Override
    public final SettableBeanProperty withDelegate(SettableBeanProperty newDelegate)
    {
        // Returns the same object when the delegate is unchanged, avoiding a needless copy.
        if (newDelegate == delegate) {
            return this;
        }
        return new ConstructorDeserializer(newDelegate, constructor);
    }

    @Override
    public final void deserializeAndSet(JsonParser p, DeserializationContext ctxt,
            Object instance) throws IOException {
        Object actual;
        // A JSON null gives the deserializer's null value and no constructor is called.
        if (p.currentToken() == JsonToken.VALUE_NULL) {
            actual = _valueDeserializer.getNullValue(ctxt);
        } else if (_valueTypeDeserializer != null) {
            actual = _valueDeserializer.deserializeWithType(p, ctxt, _valueTypeDeserializer);
        } else {
            try {
                // The value is built with the containing instance as constructor argument
                actual = constructor.newInstance(instance);
            } catch (Exception e) {
                final String msg = "Failed to instantiate class "
                        + constructor.getDeclaringClass().getName() + ", problem: "
                        + e.getMessage();
                // Errors and runtime exceptions found at the root cause are rethrown as they are;
                // any other cause is wrapped with a message naming the class.
                Throwable throwMe = ClassUtil.getRootCause(e);
                ClassUtil.throwIfError(throwMe);
                ClassUtil.throwIfRTE(throwMe);
                throw new IllegalArgumentException(msg, throwMe);
            }
            // The constructed object is filled in place from the current JSON value before it is
            // set.
            _valueDeserializer.deserialize(p, ctxt, actual);
        }
        set(instance, actual);
    }

    @Override
    public final Object deserializeSetAndReturn(JsonParser p,
            DeserializationContext ctxt, Object instance) throws IOException {
        // Deserializes a fresh value and lets the delegate set it, returning what the delegate
        // returns.
        return delegate.setAndReturn(instance, deserialize(p, ctxt));
    }
}
