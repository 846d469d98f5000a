/*
 * Read access to annotations keyed by their annotation type.
 */
package unnamed;

import java.lang.annotation.Annotation;

public interface AnnotationMapView {
    // The annotation of the given type, or null when none is held.
    Annotation get(Class<?> type);

    int size();
}
