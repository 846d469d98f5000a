/*
 * Job 23: ConstructorDeserializer's null / typed / constructed branches through Jackson,
 * AnnotationCollector's compact map, and ClientRequest.unregister leaving the owner's list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHelpersTest {
    public static class Outer {
        public Object inner = "old";

        public class Inner {
            public int n;

            Outer outer() { return Outer.this; }
        }
    }

    static class Request extends ClientRequest {
        Request(com.google.android.gms.common.internal.BaseGmsClient client) { super(client, 1, null); }

        @Override public void handleResult(RequestResult result) {}

        @Override public boolean tryComplete() { return true; }
    }

    private static void read(ObjectMapper mapper, ConstructorDeserializer property, String json, Object outer) throws Exception {
        JsonParser p = mapper.createParser(json);
        p.nextToken();
        DeserializationContext ctxt = ((DefaultDeserializationContext) mapper.getDeserializationContext())
                .createInstance(mapper.getDeserializationConfig(), p, null);
        property.deserializeAndSet(p, ctxt, outer);
    }

    @Test
    public void deserializerBranchesAnnotationMapAndUnregister() throws Exception {
        ObjectMapper mapper = new ObjectMapper().activateDefaultTyping(LaissezFaireSubTypeValidator.instance);
        DeserializationContext ctxt = ((DefaultDeserializationContext) mapper.getDeserializationContext())
                .createDummyInstance(mapper.getDeserializationConfig());
        Context2 field = new Context2(Outer.class.getField("inner"),
                ctxt.findRootValueDeserializer(mapper.constructType(Outer.Inner.class)), null);
        ConstructorDeserializer plain = new ConstructorDeserializer(field, Outer.Inner.class.getDeclaredConstructor(Outer.class));
        Outer outer = new Outer();
        read(mapper, plain, "null", outer);
        assertNull(outer.inner);
        read(mapper, plain, "{\"n\":7}", outer);
        Outer.Inner built = (Outer.Inner) outer.inner;
        assertEquals(7, built.n);
        assertSame(outer, built.outer());

        Context2 typedField = new Context2(field.field, field.valueDeserializer, mapper.getDeserializationContext().getFactory()
                .findTypeDeserializer(mapper.getDeserializationConfig(), mapper.constructType(Object.class)));
        read(mapper, (ConstructorDeserializer) plain.withDelegate(typedField), "[\"java.lang.String\",\"typed\"]", outer);
        assertEquals("typed", outer.inner);

        Annotation runWith = getClass().getAnnotation(RunWith.class);
        Annotation test = getClass().getMethod("deserializerBranchesAnnotationMapAndUnregister").getAnnotation(Test.class);
        AnnotationMapView two = new AnnotationCollector(RunWith.class, runWith, Test.class, test).toCompactMap();
        SingleAnnotationMap pair = (SingleAnnotationMap) two;
        assertEquals(Map.of(RunWith.class, runWith, Test.class, test), Map.of(pair.type1, pair.value1, pair.type2, pair.value2));
        AnnotationMapView one = new AnnotationCollector(Test.class, runWith, Test.class, test).toCompactMap();
        assertEquals(Map.of(Test.class, test), ((AnnotationMap) one).annotations);

        com.google.android.gms.common.internal.BaseGmsClient client = new com.google.android.gms.common.internal.BaseGmsClient();
        Request leaving = new Request(client), staying = new Request(client);
        client.pendingRequests.addAll(Arrays.asList(leaving, staying));
        leaving.unregister();
        assertNull(leaving.pendingValue);
        assertEquals(Boolean.TRUE, staying.pendingValue);
        assertEquals(Arrays.asList(staying), client.pendingRequests);
    }
}
