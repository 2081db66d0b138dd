package com.jalnolin.application.settings.about;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.dagger.qualifiers.ServerUrl;
import com.jalnolin.common.widget.ProgressX5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import javax.inject.Inject;

/**
 * Shows a web page: the extra "url" (a path without a scheme is taken relative to the server's
 * static files) under the title in the extra "name".
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_NAME = "name";

    @Inject
    @ServerUrl("res")
    String mResUrl;

    private ProgressX5WebView mWebView;

    @Override
    protected void setupActivityComponent(MainApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(EXTRA_NAME);
            actionBar.setTitle(TextUtils.isEmpty(name) ? getString(R.string.app_name) : name);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        mWebView = (ProgressX5WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(resolve(url));
        }
    }

    private String resolve(String url) {
        if (url.contains("://") || mResUrl == null) {
            return url;
        }
        return mResUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
