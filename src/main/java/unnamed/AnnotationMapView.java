/*
 * Annotations keyed by their annotation type, in a full AnnotationMap or a compact SingleAnnotationMap.
 */
package unnamed;

public interface AnnotationMapView {
}
