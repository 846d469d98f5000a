/*
 * Ends a register invoke once a distributor is settled: TRUE registers the "default" instance with
 * the saved distributor and resolves {registered: true}, FALSE resolves {registered: false}.
 */
package unnamed;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.mivalio.chamos.RegisterArgs;
import com.mivalio.chamos.UnifiedPushPlugin;

import java.security.GeneralSecurityException;

public final class RegisterResultCallback {
    public final Invoke invoke;
    public final UnifiedPushPlugin plugin;
    public final RegisterArgs args;

    // kind tags the caller's flow; this callback has one.
    public RegisterResultCallback(Invoke invoke, UnifiedPushPlugin plugin, RegisterArgs args, int kind) {
        this.invoke = invoke;
        this.plugin = plugin;
        this.args = args;
    }

    public void onResult(Boolean linked) {
        if (linked) {
            try {
                UnifiedPushHelper.register(plugin.activity, "default", args.getVapid());
            } catch (GeneralSecurityException e) {
                invoke.reject(e.getMessage(), e);
                return;
            }
        }
        invoke.resolve(new JSObject().put("registered", linked.booleanValue()));
    }
}
