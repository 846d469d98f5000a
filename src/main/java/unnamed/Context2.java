/*
 * A property read from JSON and stored in one field of an instance. Checked exceptions of the
 * value deserializer and of the field access pass through unchanged without being declared.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;
import java.lang.reflect.Field;

public class Context2 {
    public final Field field;
    public final JsonDeserializer<Object> valueDeserializer;
    /**
     * Reads type information along with the value; null when the value carries none.
     */
    public final TypeDeserializer valueTypeDeserializer;

    public Context2(Field field, JsonDeserializer<Object> valueDeserializer,
            TypeDeserializer valueTypeDeserializer) {
        this.field = field;
        this.valueDeserializer = valueDeserializer;
        this.valueTypeDeserializer = valueTypeDeserializer;
    }

    // Reads the current JSON value; a JSON null gives the deserializer's null value.
    public Object deserialize(JsonParser p, DeserializationContext ctxt) {
        try {
            if (p.currentToken() == JsonToken.VALUE_NULL) {
                return valueDeserializer.getNullValue(ctxt);
            }
            if (valueTypeDeserializer != null) {
                return valueDeserializer.deserializeWithType(p, ctxt, valueTypeDeserializer);
            }
            return valueDeserializer.deserialize(p, ctxt);
        } catch (IOException e) {
            throw Context2.<RuntimeException>rethrow(e);
        }
    }

    public void set(Object instance, Object value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw Context2.<RuntimeException>rethrow(e);
        }
    }

    // Sets the value and returns the instance it was set on.
    public Object setAndReturn(Object instance, Object value) {
        set(instance, value);
        return instance;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
