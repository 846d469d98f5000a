/*
 * The activity type that PluginManager tracks as active; it carries the main-thread Handler that
 * deferred actions are posted to.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ActivePluginHolder extends Activity {
    public final Handler dispatcher = new Handler(Looper.getMainLooper());
}
