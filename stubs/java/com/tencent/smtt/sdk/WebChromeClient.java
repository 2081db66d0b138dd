// Stand-in for Tencent X5's WebChromeClient (not served): told of page load progress, handed on from Android's own WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
