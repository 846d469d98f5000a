/*
 * Collects annotations by type and turns them into a full or compact annotation map.
 */
package unnamed;

import java.lang.annotation.Annotation;

public abstract class AnnotationBuilder {
    public abstract AnnotationBuilder addAnnotation(Annotation annotation);

    public abstract AnnotationMap toAnnotationMap();

    public abstract AnnotationMapView toCompactMap();

    public abstract boolean hasAnnotation(Annotation annotation);
}
