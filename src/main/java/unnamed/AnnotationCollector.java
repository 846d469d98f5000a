/*
 * Collects annotations keyed by their annotation type, so a later annotation of the same type
 * replaces the earlier one. The collected set can be turned into a full AnnotationMap or a compact
 * form that uses a two-entry map when exactly two annotations are held. Membership is checked by
 * annotation type, not by annotation value.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnnotationCollector extends AnnotationBuilder
{
    public final HashMap<Class<?>, Annotation> annotations = new HashMap<>();

    public AnnotationCollector(Class<?> key1, Annotation value1,
            Class<?> key2, Annotation value2) {
        // If both keys are the same type, the second value replaces the first and only one entry
        // remains.
        annotations.put(key1, value1);
        annotations.put(key2, value2);
    }

    @Override
    public final AnnotationBuilder addAnnotation(Annotation a) {
        annotations.put(a.annotationType(), a);
        return this;
    }

    @Override
    public final AnnotationMap toAnnotationMap() {
        AnnotationMap ann = new AnnotationMap();
        for (Annotation a : annotations.values()) {
            HashMap<Class<?>, Annotation> map = ann.annotations;
            // The target map is created lazily on the first annotation, so an empty collector
            // gives a map with no inner map.
            if (map == null) {
                map = new HashMap<>();
                ann.annotations = map;
            }
            Annotation previous = map.put(a.annotationType(), a);
            if (previous != null) {
                previous.equals(a);
            }
        }
        return ann;
    }

    @Override
    public final AnnotationMapView toCompactMap() {
        // Exactly two entries use the two-entry map; any other count, including zero or one, gets
        // a general map.
        if (annotations.size() == 2) {
            Iterator<Map.Entry<Class<?>, Annotation>> it = annotations.entrySet().iterator();
            Map.Entry<Class<?>, Annotation> e = it.next();
            Map.Entry<Class<?>, Annotation> e2 = it.next();
            return new TwoAnnotations(e.getKey(), e.getValue(),
                    e2.getKey(), e2.getValue());
        }
        return new AnnotationMap(annotations);
    }

    @Override
    public final boolean hasAnnotation(Annotation annotation) {
        return annotations.containsKey(annotation.annotationType());
    }
}
