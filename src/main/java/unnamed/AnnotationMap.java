/*
 * Annotations keyed by their annotation type; the map is null until the first annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class AnnotationMap implements AnnotationMapView {
    public HashMap<Class<?>, Annotation> annotations;

    public AnnotationMap() {
    }

    // Uses the given map as it is, without copying.
    public AnnotationMap(HashMap<Class<?>, Annotation> annotations) {
        this.annotations = annotations;
    }
}
