/*
 * Shows station graphs in an X5 web view and bridges the page to the presenter. Depending on the
 * host activity, it runs embedded (with a subtitle and zoom button) or standalone (with its own
 * toolbar holding the menu and title). The page calls WebAppInterface.onJsCommand. A loadComplete
 * command reveals the content and sets the title; other commands pass through a one-second
 * throttled RxJava stream to WebAppSubscriber, which opens another graph or hands measurement
 * properties to the presenter. The presenter answers through StationGraphView methods such as
 * loadUrl, setData, showContextMenu and updateOptionsMenu. The graph list it supplies fills the
 * options menu, and picking an entry asks the presenter to show that graph.
 */
package com.jalnolin.application.station.v2.graph;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartActivity;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartActivity;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Graph;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ProgressX5WebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StationGraphFragment extends MvpLceFragment<LinearLayout, List<Graph>, StationGraphView,
        StationGraphPresenter> implements StationGraphView {

    @NonNull
    @Override
    public StationGraphPresenter createPresenter() {
        // Inside StationActivityV2, a new subcomponent is derived from the station component and
        // the fragment runs embedded with showSubTitle true. Inside StationGraphActivity, it
        // reuses the activity's component and switches to its own toolbar.
        if (getActivity() instanceof StationActivityV2) {
            showSubTitle = true;
            mStationGraphComponent = ((StationActivityV2) getActivity()).stationComponent().stationGraphComponent(new ActivityModule((StationActivityV2) getActivity()));
        } else if (getActivity() instanceof StationGraphActivity) {
            showSubTitle = false;
            mStationGraphComponent = ((StationGraphActivity) getActivity()).getComponent();
        }
        return mStationGraphComponent.presenter();
    }

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.graph_title)
    TextView mGraphTitle;
    @BindView(R.id.frame_webView)
    FrameLayout frame_webView;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.iv_zoom)
    ImageView mIvZoom;
    /**
     * Bitmask of StationGraphContextMenuItems flags last passed to showContextMenu. For example, 5
     * reveals the properties and bar chart items but not the line history item.
     */
    private int mContextMenuFlags = 0;
    private Logger mLogger = Logger.getLogger(getClass());
    private StationGraphComponent mStationGraphComponent;
    private List<Graph> mGraphList;
    /**
     * Measurement type and id from the last showObjectProps call; both history menu items pass
     * them to the chart screens.
     */
    private int mMeasurementDataType;
    private long mMeasurementId;
    /**
     * True when embedded in StationActivityV2, where the graph title view is shown and the
     * activity's options menu is used. False switches to the fragment's own toolbar.
     */
    private boolean showSubTitle = true;
    /**
     * Created in code in onViewCreated rather than bound from the layout, and passed to
     * Utils.destroyWebView in onDestroy.
     */
    ProgressX5WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_station_graph, container, false);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // In standalone mode the fragment's toolbar takes over: it carries the menu, its back
        // arrow finishes the activity, and graph names go to its title.
        if (!showSubTitle) {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mToolbar.inflateMenu(R.menu.fragment_graph_context);
            invalidateToorBarMenu();
            //设置导航图标
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            setHasOptionsMenu(true);
        }
        mGraphTitle.setVisibility(showSubTitle ? View.VISIBLE : View.GONE);
        FragmentActivity activity = getActivity();
        // The zoom button opens the standalone activity, so it is hidden when the fragment is
        // already inside that activity.
        if (activity != null && activity instanceof StationGraphActivity) {
            mIvZoom.setVisibility(View.GONE);
        } else {
            mIvZoom.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is switched on only for debuggable builds on API 19
            // or later.
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Built with the application context so the web view holds no reference to the activity.
        // Adding it at index 0 keeps it beneath the other children of frame_webView.
        mWebView = new ProgressX5WebView(getContext().getApplicationContext(),null);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frame_webView.addView(mWebView, 0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        // 关闭应用程序缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.setBackgroundColor(Color.parseColor("black"));
        WebAppInterface mWebInterface = new WebAppInterface();
        // The page reaches Java through the global name Android, calling onJsCommand on it.
        mWebView.addJavascriptInterface(mWebInterface, "Android");
        // Subscribing stores the subscriber inside the interface. This happens before JavaScript
        // is enabled below, so mSubscriber is set before any command can arrive. throttleFirst
        // passes the first command and drops the rest for one second; for example, a second
        // openGraph 300 ms later is dropped. observeOn moves handling to the main thread, because
        // bridge calls may arrive on another thread.
        Observable.create(mWebInterface)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WebAppSubscriber());
        // 是否允许执行脚本
        webSettings.setJavaScriptEnabled(true);
        // The context menu is registered on the web view, but long clicks are consumed. As a
        // result it appears only when showContextMenu is called with flags from the presenter.
        mWebView.setOnCreateContextMenuListener(this);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigation with a non-empty url and no hit test result is loaded in this same
                // view and consumed. Any other case falls back to the client's default handling.
                boolean result = true;
                // 得到主点击的类型。
                WebView.HitTestResult hit = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hit == null) {
                    view.loadUrl(url);
                    result = true;
                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
        });

        loadData(false);
    }

    /**
     * Runs only in standalone mode. It reveals the context items allowed by the current flags,
     * then onPrepareOptionsMenu clears the toolbar menu and refills it with the graph list.
     * Toolbar clicks are routed to onOptionsItemSelected, just like options menu clicks.
     */
    private void invalidateToorBarMenu() {
        if (!showSubTitle) {
            oncreateMenu(mToolbar.getMenu());
            onPrepareOptionsMenu(mToolbar.getMenu());
            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return StationGraphFragment.this.onOptionsItemSelected(item);
                }
            });
        }

    }

    @OnClick(R.id.iv_zoom)
    void clickZoom() {
        // Opens the standalone graph screen for the same station and workspace, without picture or
        // element ids.
        StationGraphActivity.skipToStationGraphActivity(getContext(), presenter.getmSubstationInfoId(), presenter.getWorkSpace());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the web view gets this menu; after inflating it, the items enabled by the current
        // flags are made visible.
        if (mWebView == v) {
            getActivity().getMenuInflater().inflate(R.menu.fragment_graph_context, menu);
            oncreateMenu(menu);
        }
    }

    private void oncreateMenu(Menu menu) {
        // Each bit is tested on its own, so any combination of the three items can be shown; flags
        // of 0 reveal none.
        if ((mContextMenuFlags & StationGraphContextMenuItems.CONTEXT_MENU_ITEM_PROPERTY) > 0) {
            showMenuItem(menu, R.id.device_properties);
        }

        if ((mContextMenuFlags & StationGraphContextMenuItems.CONTEXT_MENU_ITEM_HISTORY) > 0) {
            showMenuItem(menu, R.id.device_das_history);
        }

        if ((mContextMenuFlags & StationGraphContextMenuItems.CONTEXT_MENU_ITEM_BAR) > 0) {
            showMenuItem(menu, R.id.device_das_history_bar);
        }
    }

    private void showMenuItem(Menu menu, int id) {
        // Items not found in the menu are skipped.
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(true);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.device_properties:
                // The device info comes from the presenter; when it is null, nothing opens.
                DeviceInfo devInfo = presenter.getDeviceInfo();
                if (devInfo != null) {
                    Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
                    intent.putExtra("dev_type", devInfo.device_type_def_id);
                    intent.putExtra("dev_id", devInfo.device_info_id);
                    intent.putExtra("dev_name", devInfo.devicename);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.device_das_history:
                // Line and bar history both send the stored measurement id and type, chart type 1,
                // and the presenter's workspace; only the target activity differs.
                Intent intent = new Intent(getContext(), HistoryLineChartActivity.class);
                Bundle data = new Bundle();
                data.putLong("history_line_chart_id", mMeasurementId);
                data.putInt("chartype", 1);
                data.putInt("dasType", mMeasurementDataType);
                data.putInt("workspace", presenter.getWorkSpace());
                intent.putExtras(data);
                getActivity().startActivity(intent);
                break;
            case R.id.device_das_history_bar:
                Intent intent1 = new Intent(getContext(), HistoryBarChartActivity.class);
                Bundle data1 = new Bundle();
                data1.putLong("history_line_chart_id", mMeasurementId);
                data1.putInt("chartype", 1);
                data1.putInt("dasType", mMeasurementDataType);
                data1.putInt("workspace", presenter.getWorkSpace());
                intent1.putExtras(data1);
                getActivity().startActivity(intent1);
                break;
            default:
                break;
        }
        // Returns true for every item, including unknown ones, so the selection always counts as
        // handled.
        return true;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    /**
     * Receives throttled page commands on the main thread; errors from the stream are only logged.
     */
    class WebAppSubscriber extends Subscriber<String[]> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mLogger.error("", e);
        }

        @Override
        public void onNext(String[] strings) {
            // Only two-element arrays are handled, and unknown commands are ignored. openGraph
            // carries the graph id as decimal text; for example, "12" calls showGraph(12, 0).
            if (strings != null && strings.length == 2) {
                String command = strings[0];
                String args = strings[1];
                if ("showObjectProps".equalsIgnoreCase(command)) {
                    showObjectProps(args);
                } else if ("openGraph".equalsIgnoreCase(command)) {
                    int graphId = Integer.valueOf(args);
                    presenter.showGraph(graphId, 0);
                }
            }

        }

        private void showObjectProps(String args) {
            try {
                // Expects a JSON object with measurementdatatype and measurementid; isDasLabel is
                // optional and defaults to false. For example,
                // {"measurementdatatype":0,"measurementid":5} calls processMeasure(0, 5, false). A
                // type of -1 or an id of 0 is still stored, but only a warning is logged. Parse
                // errors are logged.
                JsonElement json = new JsonParser().parse(args);
                mLogger.debug(json.toString());
                if (json.getAsJsonObject().has("measurementdatatype") && json.getAsJsonObject().has
                        ("measurementid")) {
                    mMeasurementDataType = json.getAsJsonObject().get("measurementdatatype")
                            .getAsInt();
                    mMeasurementId = json.getAsJsonObject().get("measurementid").getAsLong();
                    boolean isDasLabel = false;
                    if (json.getAsJsonObject().has("isDasLabel")) {
                        isDasLabel = json.getAsJsonObject().get("isDasLabel").getAsBoolean();
                    }
                    if (mMeasurementDataType >= 0 && mMeasurementId >= 1) {
                        presenter.processMeasure(mMeasurementDataType, mMeasurementId, isDasLabel);
                        return;
                    }
                }
                mLogger.warn("No measurementdatatype or measurementid");
            } catch (Exception e) {
                mLogger.error("", e);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle
                                          savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_graph, menu);
    }

    @Override
    public void onDestroy() {
        // The web view is torn down here in onDestroy rather than in onDestroyView.
        Utils.destroyWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt from mGraphList on each call, walking the list from its
        // end so the last graph is added first. Each item uses its graph_picture_id as the item
        // id, so onOptionsItemSelected can pass it straight to showGraph.
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        if (mGraphList != null && mGraphList.size() != 0) {
            for (int i = mGraphList.size() - 1; i >= 0; i--) {
                Graph graph = mGraphList.get(i);
                MenuItem menuItem = menu.add(2, graph.graph_picture_id, Menu.NONE, graph.name);
                // Group 2 is exclusive-checkable, so checking one graph unchecks the others.
                menu.setGroupCheckable(2, true, true);
                menuItem.setShowAsAction(Menu.NONE);
                menuItem.setCheckable(true);
            }
        }

        // The presenter's current graph is shown as checked; 0 means no graph is selected.
        final int checkedGraphId = presenter.getGraphId();
        if (0 != checkedGraphId) {
            MenuItem menuItem = menu.findItem(checkedGraphId);
            if (menuItem != null) {
                menuItem.setChecked(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The up arrow goes back. Every other id is taken as a graph id, because the rebuilt menu
        // holds only graph entries.
        if (android.R.id.home == itemId) {
            getActivity().onBackPressed();
        } else {
            presenter.showGraph(itemId, 0);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view and its JavaScript timers are paused and resumed together with the
        // fragment. The null check covers calls made before onViewCreated has created the view.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    public void setConnectMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = mWebView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean
                        .class);
                if (method != null) {
                    method.invoke(mWebView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void updateOptionsMenu() {
        // Both menus are refreshed: the activity's options menu for embedded mode and the toolbar
        // menu for standalone mode.
        getActivity().invalidateOptionsMenu();
        invalidateToorBarMenu();
    }

    @Override
    public void onGraphSelected(int id) {
        // Sets the subtitle, and in standalone mode the toolbar title, to the name of the graph
        // whose id matches. Nothing changes if the list is unset or has no match.
        if (mGraphList != null) {
            for (Graph graph : mGraphList) {
                if (graph.graph_picture_id == id) {
                    mGraphTitle.setText(graph.name);
                    if (!showSubTitle) {
                        mToolbar.setTitle(graph.name);
                    }
                    break;
                }
            }
        }

    }


    @Override
    public void showContextMenu(int flags) {
        // The flags must be stored before the menu is shown, because onCreateContextMenu reads
        // them while building it.
        mContextMenuFlags = flags;
        mWebView.showContextMenu();
    }

    @Override
    public void setData(List<Graph> data) {
        // Used by the options menu and by the title lookup in onGraphSelected; call
        // updateOptionsMenu to rebuild the menu from it.
        mGraphList = data;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Skipped if the presenter does not exist yet.
        if (presenter != null) {
            presenter.loadGraphData();
        }
    }

    private void onLoadComplete(final String jsonArgs) {
        // Posted to the web view so the view changes run on the main thread, since this is called
        // from the JavaScript bridge.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Skipped once the views are gone. Otherwise the content view is shown in place of
                // the loading and error views, and a name field in the JSON, if present, becomes
                // the title.
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    try {
                        JsonElement json = new JsonParser().parse(jsonArgs);
                        if (json.getAsJsonObject().has("name")) {
                            final String name = json.getAsJsonObject().get("name").getAsString();
                            mGraphTitle.setText(name);
                            if (!showSubTitle) {
                                mToolbar.setTitle(name);
                            }
                        }
                    } catch (Exception e) {
                        mLogger.error("", e);
                    }

                }
            }
        });
    }

    /**
     * Serves as both the JavaScript bridge and the Observable source: call stores the subscriber,
     * and onJsCommand forwards every command except loadComplete into it. loadComplete bypasses
     * the throttle and goes straight to onLoadComplete.
     */
    class WebAppInterface implements Observable.OnSubscribe<String[]> {
        @JavascriptInterface
        public void onJsCommand(String command, String args) {
            if ("loadComplete".equalsIgnoreCase(command)) {
                onLoadComplete(args);
            } else {
                mSubscriber.onNext(new String[]{command, args});
            }
        }

        /**
         * Set on subscription in onViewCreated.
         */
        private Subscriber<? super String[]> mSubscriber;

        @Override
        public void call(Subscriber<? super String[]> subscriber) {
            mSubscriber = subscriber;
        }
    }
}
