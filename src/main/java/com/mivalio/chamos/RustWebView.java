/*
 * The web view that hosts the app's page, with JavaScript on for the page and its bridges.
 */
package com.mivalio.chamos;

import android.content.Context;
import android.webkit.WebView;

public class RustWebView extends WebView {
    public RustWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
