/*
 * Exactly two annotations with their types, held without a map.
 */
package unnamed;

import java.lang.annotation.Annotation;

/**
 * Holds the pair in four final fields rather than a map, so each type sits beside its annotation
 * by position; nothing here checks that the two types differ.
 */
public final class TwoAnnotations implements AnnotationMapView {
    public final Class<?> type1;
    public final Annotation value1;
    public final Class<?> type2;
    public final Annotation value2;

    public TwoAnnotations(Class<?> type1, Annotation value1, Class<?> type2, Annotation value2) {
        this.type1 = type1;
        this.value1 = value1;
        this.type2 = type2;
        this.value2 = value2;
    }
}
