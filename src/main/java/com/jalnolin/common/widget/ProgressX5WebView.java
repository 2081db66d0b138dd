/*
 * A Tencent X5 WebView with a 10 dp horizontal progress bar laid over its top edge. The
 * constructor installs an internal chrome client, and the overridden setWebChromeClient only
 * stores the caller's client. The internal client updates the bar on each progress change, then
 * passes onProgressChanged on to the stored client. It overrides no other callback, so
 * onProgressChanged is the only one passed on. Scrolling moves the bar by the scroll offsets to
 * keep it at the visible top-left.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalnolin.common.utils.Utils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ProgressX5WebView extends WebView {

    private com.tencent.smtt.sdk.WebChromeClient webChromeClient;
    private ProgressBar progressbar;

    public ProgressX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) Utils.convertDpToPixel(
                10.0F, context)));
        addView(progressbar);
        // Calls super directly because the overridden setter would only store the client.
        super.setWebChromeClient(new WebChromeClientInternal());
    }

    @Override
    public void setWebChromeClient(com.tencent.smtt.sdk.WebChromeClient client) {
        this.webChromeClient = client;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) progressbar.getLayoutParams();
        // The bar is positioned from the scroll offsets, so its layout params must be FrameLayout
        // ones as set in the constructor.
        lp.leftMargin = l;
        // The scroll offsets become margins, which shift the bar by the amount the content has
        // scrolled.
        lp.topMargin = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private class WebChromeClientInternal extends com.tencent.smtt.sdk.WebChromeClient {

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            // The bar is hidden at 100 and shown again by the next smaller value, for example when
            // a new page starts loading.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE) {
                    progressbar.setVisibility(VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(view, newProgress);
            }
        }

    }
}
