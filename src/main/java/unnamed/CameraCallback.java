/*
 * A listener chosen by kind: 3 records a surface's transformation info on the camera's renderer;
 * 4 is the web view's insets listener, passing the system-bar insets to the page in CSS pixels.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

import com.mivalio.chamos.MainActivity;
import com.mivalio.chamos.RustWebView;

public final class CameraCallback implements SurfaceConfig.InfoListener, android.view.View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public CameraCallback(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    // Kind 3: arg1 is the Camera, arg2 the SurfaceConfig.
    @Override
    public void onInfoChanged() {
        ((Camera) arg1).renderer.inputRotation = ((SurfaceConfig) arg2).rotationDegrees;
    }

    // Kind 4: arg1 is the MainActivity, arg2 its RustWebView.
    @Override
    public WindowInsets onApplyWindowInsets(android.view.View view, WindowInsets insets) {
        MainActivity activity = (MainActivity) arg1;
        RustWebView webView = (RustWebView) arg2;
        int top;
        int bottom;
        if (Build.VERSION.SDK_INT >= 30) {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            top = bars.top;
            bottom = bars.bottom;
        } else {
            top = insets.getSystemWindowInsetTop();
            bottom = insets.getSystemWindowInsetBottom();
        }
        float density = activity.getResources().getDisplayMetrics().density;
        activity.topInset = top / density;
        activity.bottomInset = bottom / density;
        webView.post(new DispatchTask(26, webView, activity));
        return insets;
    }
}
