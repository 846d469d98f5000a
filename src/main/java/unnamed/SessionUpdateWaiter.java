/*
 * Waits for the first capture result of a session at least as new as the given update id (the id
 * is the request's tag), then completes its callback with null and asks to be removed.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class SessionUpdateWaiter implements CaptureResultListener {
    public final long sessionUpdateId;
    public final Callback callback;

    public SessionUpdateWaiter(long sessionUpdateId, Callback callback) {
        this.sessionUpdateId = sessionUpdateId;
        this.callback = callback;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        Object tag = result.getRequest().getTag();
        if (tag instanceof Number && ((Number) tag).longValue() >= sessionUpdateId) {
            callback.set(null);
            return true;
        }
        return false;
    }
}
