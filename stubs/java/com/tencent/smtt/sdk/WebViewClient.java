// Stand-in for Tencent X5's WebViewClient (not served): asked before a link is loaded, handed on from Android's own WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** false: the web view loads the address itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
