/*
 * The main Tauri activity checks incoming deep links against a stored push session, lays the
 * window out edge to edge, and covers app content while out of the foreground. onCreate and
 * onNewIntent both pass intents through matchesPushSession before the base activity handles them.
 * onPause and onResume work as a pair around coverView. Pause adds an opaque cover and, below API
 * 33, FLAG_SECURE, and resume removes both. Page scripts read topInset and bottomInset through the
 * Insets bridge.
 */
package com.mivalio.chamos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import unnamed.Api33Calls;
import unnamed.CameraCallback;
import unnamed.DarkModeDetector;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeStrategy;
import unnamed.SystemBarScrims;
import unnamed.SystemBarStyle;
import unnamed.ViewListeners;

public final class MainActivity extends TauriActivity {
    public static final int DEFAULT_PADDING = 0;
    public View coverView;
    /**
     * These are volatile because the Insets bridge reads them on a background thread, not the UI
     * thread.
     */
    public volatile float topInset;
    public volatile float bottomInset;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A launch intent with a stale push_session is swapped for a bare intent to this activity,
        // so the base activity starts without the deep link.
        if (!matchesPushSession(getIntent())) {
            setIntent(new Intent(this, MainActivity.class));
        }
        // Edge-to-edge: transparent status bar, scrimmed navigation bar.
        DarkModeDetector detector = DarkModeDetector.DEFAULT;
        SystemBarStyle statusBarStyle = new SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, detector);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(SystemBarScrims.LIGHT_SCRIM, SystemBarScrims.DARK_SCRIM, detector);
        View decorView = getWindow().getDecorView();
        boolean statusBarIsDark = detector.isDarkMode(decorView.getResources());
        boolean navigationBarIsDark = detector.isDarkMode(decorView.getResources());
        int sdk = Build.VERSION.SDK_INT;
        EdgeToEdgeStrategy strategy;
        // Picks the newest strategy the running SDK supports; for example, API 29 uses
        // EdgeToEdgeApi29 and API 27 falls through to EdgeToEdgeApi26.
        if (sdk >= Build.VERSION_CODES.R) {
            strategy = new EdgeToEdgeApi30();
        } else if (sdk >= Build.VERSION_CODES.Q) {
            strategy = new EdgeToEdgeApi29();
        } else if (sdk >= Build.VERSION_CODES.P) {
            strategy = new EdgeToEdgeApi28();
        } else if (sdk >= Build.VERSION_CODES.O) {
            strategy = new EdgeToEdgeApi26();
        } else {
            strategy = new EdgeToEdgeBase();
        }
        strategy.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarIsDark, navigationBarIsDark);
        strategy.configureWindow(getWindow());
        // Window setup runs before super.onCreate, so the base activity builds its content inside
        // a window already set up edge to edge.
        super.onCreate(savedInstanceState);
        
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            Api33Calls.secureRecents(this);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        // A rejected intent is dropped outright: super is not called, so the base activity never
        // sees it.
        if (matchesPushSession(intent)) {
            super.onNewIntent(intent);
        }
    }

    /**
     * Returns false for deep links whose push_session does not match the
     * stored session; every other intent passes.
     */
    public final boolean matchesPushSession(Intent intent) {
        // Example: a link with push_session=abc passes only when the stored session is abc. If
        // nothing is stored, current is null and the link is rejected.
        if (intent == null) return true;
        Uri uri = intent.getData();
        if (uri == null || !uri.isHierarchical()) return true;
        String session = uri.getQueryParameter("push_session");
        if (session == null) return true;
        SharedPreferences prefs = getSharedPreferences("agenticos.push", Context.MODE_PRIVATE);
        String current = prefs.getString("session", null);
        return session.equals(current);
    }

    @Override
    public final void onPause() {
        // Before API 33, keep the window content secure while paused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The null check stops repeated pauses without a resume from stacking covers; the cover
        // hides the page behind a full-screen dark fill.
        if (coverView == null) {
            View cover = new View(this);
            cover.setBackgroundColor(Color.rgb(28, 28, 30));
            addContentView(cover, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            coverView = cover;
        }
        // Persist cookies while paused.
        CookieManager.getInstance().flush();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View cover = coverView;
        if (cover != null) {
            ViewParent parent = cover.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cover);
            }
        }
        // The field is cleared even when the cover had no parent, so the next pause always adds a
        // fresh cover.
        coverView = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public final void onWebViewReady(RustWebView webView) {
        // Page scripts reach the bridge as AgenticOSInsets; its methods run off the UI thread.
        webView.addJavascriptInterface(new Insets(), "AgenticOSInsets");
        CameraCallback listener = new CameraCallback(4, this, webView);
        ViewListeners.setInsetsListener(webView, listener);
    }

    // Exposed to the web view as AgenticOSInsets.
    public final class Insets {
        @JavascriptInterface
        public final float top() {
            return topInset;
        }

        @JavascriptInterface
        public final float bottom() {
            return bottomInset;
        }
    }
}
