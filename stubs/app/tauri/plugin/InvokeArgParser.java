/*
 * Stand-in for the Tauri Android runtime's argument parser: reads a command's JSON arguments into
 * an @InvokeArg class through its public fields.
 */
package app.tauri.plugin;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class InvokeArgParser {
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY);

    public <T> T parse(Class<T> cls, String json) {
        try {
            return mapper.readValue(json == null || json.isEmpty() ? "{}" : json, cls);
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid arguments for " + cls.getSimpleName() + ": " + e.getMessage(), e);
        }
    }
}
