/*
 * Camera control: hands out session update ids, and keeps the capture result listeners and the
 * control listeners with their executors.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class Camera2Control {
    public final CallbackSet callbackSet = new CallbackSet();
    public final CaptureResultHolder captureResults = new CaptureResultHolder();
    public final AtomicLong nextSessionUpdateId = new AtomicLong(1);

    // Returns the id that the requests of the updated session carry as their tag.
    public long requestSessionUpdate() {
        return nextSessionUpdateId.getAndIncrement();
    }

    public void addCaptureListener(CaptureResultListener listener) {
        captureResults.listeners.add(listener);
    }
}
