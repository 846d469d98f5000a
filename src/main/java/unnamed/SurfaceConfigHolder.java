/*
 * A renderer with two input textures, a primary and a secondary one.
 */
package unnamed;

public final class SurfaceConfigHolder extends CameraConfig {
    public int primaryTextureId;
    public int secondaryTextureId;
}
