/*
 * ConstructorDeserializer's null / typed / constructed branches through Jackson,
 * AnnotationCollector's compact map, and ClientRequest.unregister leaving the owner's list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHelpersTest {
    /**
     * The field is typed Object and starts as "old", so each read visibly replaces it.
     */
    public static class Outer {
        public Object inner = "old";

        /**
         * A non-static inner class, whose constructor therefore takes the enclosing Outer.
         */
        public class Inner {
            public int n;

            /**
             * Exposes the enclosing instance so the test can check which Outer was bound.
             */
            Outer outer() { return Outer.this; }
        }
    }

    static class Request extends ClientRequest {
        Request(BaseGmsClient client) { super(client, 1, null); }

        @Override public void handleResult(RequestResult result) {}

        @Override public boolean tryComplete() { return true; }
    }

    // Outer's "inner" property as Jackson builds it for this mapper, reading its values as Outer.Inner.
    private static SettableBeanProperty innerProperty(ObjectMapper mapper) throws Exception {
        // A dummy context has no parser but is enough to look up deserializers.
        DeserializationContext ctxt = ((DefaultDeserializationContext) mapper.getDeserializationContext())
                .createDummyInstance(mapper.getDeserializationConfig());
        JsonDeserializer<Object> innerDeserializer = ctxt.findRootValueDeserializer(mapper.constructType(Outer.Inner.class));
        // Replacing the value deserializer makes the Object-typed property read its values as
        // Outer.Inner.
        return ((BeanDeserializerBase) ctxt.findRootValueDeserializer(mapper.constructType(Outer.class)))
                .findProperty("inner").withValueDeserializer(innerDeserializer);
    }

    private static void read(ObjectMapper mapper, ConstructorDeserializer property, String json, Object outer) throws Exception {
        JsonParser p = mapper.createParser(json);
        // Moves the parser onto the first token, where deserializeAndSet expects to start.
        p.nextToken();
        DeserializationContext ctxt = ((DefaultDeserializationContext) mapper.getDeserializationContext())
                .createInstance(mapper.getDeserializationConfig(), p, null);
        property.deserializeAndSet(p, ctxt, outer);
    }

    @Test
    public void deserializerBranchesAnnotationMapAndUnregister() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        SettableBeanProperty field = innerProperty(mapper);
        assertNull(field.getValueTypeDeserializer());
        ConstructorDeserializer plain = new ConstructorDeserializer(field, Outer.Inner.class.getDeclaredConstructor(Outer.class));
        Outer outer = new Outer();
        // A JSON null sets inner to null, overwriting "old".
        read(mapper, plain, "null", outer);
        assertNull(outer.inner);
        // An object builds Inner through the given constructor, with the target Outer as its
        // enclosing instance.
        read(mapper, plain, "{\"n\":7}", outer);
        Outer.Inner built = (Outer.Inner) outer.inner;
        assertEquals(7, built.n);
        assertSame(outer, built.outer());

        // With default typing on, Jackson gives the Object-typed property a type deserializer.
        ObjectMapper typedMapper = new ObjectMapper().activateDefaultTyping(LaissezFaireSubTypeValidator.instance);
        SettableBeanProperty typedField = innerProperty(typedMapper);
        assertNotNull(typedField.getValueTypeDeserializer());
        // withDelegate wraps the typed property; Jackson's default typing reads ["class", value],
        // so the type id yields a String rather than a constructed Inner.
        read(typedMapper, (ConstructorDeserializer) plain.withDelegate(typedField), "[\"java.lang.String\",\"typed\"]", outer);
        assertEquals("typed", outer.inner);

        Annotation runWith = getClass().getAnnotation(RunWith.class);
        Annotation test = getClass().getMethod("deserializerBranchesAnnotationMapAndUnregister").getAnnotation(Test.class);
        // Two different annotation types give the two-entry form, with each type paired to its own
        // value.
        AnnotationMapView two = new AnnotationCollector(RunWith.class, runWith, Test.class, test).toCompactMap();
        TwoAnnotations pair = (TwoAnnotations) two;
        assertEquals(Map.of(RunWith.class, runWith, Test.class, test), Map.of(pair.type1, pair.value1, pair.type2, pair.value2));
        // When the same type is given twice, the later value wins and the result is the general
        // map.
        AnnotationMapView one = new AnnotationCollector(Test.class, runWith, Test.class, test).toCompactMap();
        assertEquals(Map.of(Test.class, test), ((AnnotationMap) one).annotations);

        BaseGmsClient client = new BaseGmsClient();
        Request leaving = new Request(client), staying = new Request(client);
        client.pendingRequests.addAll(Arrays.asList(leaving, staying));
        // Unregistering clears only the leaving request's pending value and removes it from the
        // client's list, leaving the other request in place.
        leaving.unregister();
        assertNull(leaving.pendingValue);
        assertEquals(Boolean.TRUE, staying.pendingValue);
        assertEquals(Arrays.asList(staying), client.pendingRequests);
    }
}
