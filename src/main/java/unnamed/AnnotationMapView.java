/*
 * Annotations keyed by their annotation type, in a full AnnotationMap or a compact TwoAnnotations.
 */
package unnamed;

public interface AnnotationMapView {
}
