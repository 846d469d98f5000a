/*
 * Stand-in for the camera provider (no camera device here): records the activity and lens facing
 * (0 front, 1 back) the camera was last bound with.
 */
package unnamed;

import android.app.Activity;

public final class CameraProviderInstance {
    public Activity owner;
    public int lensFacing = -1;

    public void bind(Activity owner, int lensFacing) {
        this.owner = owner;
        this.lensFacing = lensFacing;
    }
}
