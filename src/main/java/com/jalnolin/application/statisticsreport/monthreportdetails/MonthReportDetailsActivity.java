/*
 * Shows one monthly report page in an X5 web view and offers a share action only when the
 * presenter says it may be shared. onCreateImpl loads the page from the "url" extra straight away.
 * Then, if a user session is running, it builds the presenter from the user component, attaches
 * this view and asks it to load; the presenter answers through setData or showError. setData sets
 * mCanShare and rebuilds the menu, which is what shows or hides the share item, and onDestroy
 * detaches the presenter.
 */
package com.jalnolin.application.statisticsreport.monthreportdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.Locale;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.widget.ProgressX5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * One monthly operation report (extras url, station_name, ym) as the server's report page; it can
 * be shared when the role allows it.
 */
public class MonthReportDetailsActivity extends BaseUserActivity implements MonthReportDetailsView {

    private UserComponent mUserComponent;
    private MonthReportDetailsPresenter mPresenter;
    private ProgressX5WebView mWebView;
    /**
     * Stays false until setData reports otherwise, so the share item starts hidden.
     */
    private boolean mCanShare = false;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title());
        }
    }

    /**
     * Builds the bar title and the share subject from the extras. For example, ym 202403 gives
     * year 202403 / 100 = 2024 and month 202403 % 100 = 3, formatted as "2024年03月"; a missing or
     * zero ym, or a missing station name, gives empty text in its place.
     */
    private String title() {
        String station = getIntent().getStringExtra("station_name");
        int ym = getIntent().getIntExtra("ym", 0);
        return getString(R.string.month_report_details_title, station == null ? "" : station,
                ym > 0 ? String.format(Locale.US, "%d年%02d月", ym / 100, ym % 100) : "");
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
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
        // Without a started session no presenter is made, so the page still shows but the share
        // item stays hidden.
        if (isUserSessionStarted()) {
            mPresenter = mUserComponent.monthReportDetailsComponent(new MonthReportDetailsModule()).presenter();
            mPresenter.attachView(this);
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when no session had started at creation.
        if (mPresenter != null) {
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_month_report_details, menu);
        // invalidateOptionsMenu runs this again, so the item's visibility follows the latest
        // mCanShare.
        menu.findItem(R.id.action_share_report).setVisible(mCanShare);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_report) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, title());
            // Shares plain text made of the title and the report address on the next line.
            share.putExtra(Intent.EXTRA_TEXT, title() + "\n" + getIntent().getStringExtra("url"));
            startActivity(Intent.createChooser(share, getString(R.string.month_report_share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(Boolean canShare) {
        // A null answer counts as not shareable.
        mCanShare = canShare != null && canShare;
        invalidateOptionsMenu();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        mPresenter.loaddata();
    }
}
