/*
 * Hosts the page: onCreate sets a RustWebView as content, loads the app's plugins into
 * PluginManager under their names and hands the web view to onWebViewReady. The back key and the
 * results of permission requests and started activities are passed on from here.
 */
package com.mivalio.chamos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.tauri.plugin.PluginManager;

import unnamed.ActivePluginHolder;

public abstract class WryActivity extends ActivePluginHolder {
    public RustWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new RustWebView(this);
        setContentView(webView);
        PluginManager manager = PluginManager.INSTANCE;
        manager.load(webView, "share-target", new ShareTargetPlugin(this));
        manager.load(webView, "pin-shortcut", new PinShortcutPlugin(this));
        manager.load(webView, "live-activity", new LiveActivityPlugin(this));
        manager.load(webView, "managed-config", new ManagedConfigPlugin(this));
        manager.load(webView, "unified-push", new UnifiedPushPlugin(this));
        manager.load(webView, "widget", new WidgetPlugin(this));
        manager.load(webView, "attach", new AttachPlugin(this));
        onWebViewReady(webView);
    }

    public void onWebViewReady(RustWebView webView) {
    }

    // True lets the page go back in its own history before the activity handles the back key.
    public abstract boolean shouldHandleBack();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldHandleBack() && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PluginManager.INSTANCE.onRequestPermissionsResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }
}
