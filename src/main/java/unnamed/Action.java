/*
 * Receives a request for a surface of the given configuration.
 */
package unnamed;

public interface Action {
    void onSurfaceRequested(SurfaceConfig config);
}
