/*
 * Opens the history line chart screen once a user session has started. It lays out fragment_base,
 * reuses or adds a HistoryLineChartFragment, reads the device id, device type and workspace from
 * the intent extras, and builds a HistoryLineChartComponent from them. The UserComponent for that
 * build comes from onUserComponentSetup, which must run before onCreateImpl. The public constants
 * name the extras keys that skipToActivity writes and onCreateImpl reads.
 */
package com.jalnolin.application.chart.historylinechart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class HistoryLineChartActivity extends BaseUserActivity {
    /**
     * The id, dasType, workspace and limit_type keys hold the same strings that
     * HistoryBarChartActivity uses as literals, so one extras layout fits both screens.
     */
    public static final String GRAPH_HISTORY_LINE_CHART_ID = "history_line_chart_id";
    public static final String GRAPH_HISTORY_LINE_CHART_ID_DAS_TYPE = "dasType";
    public static final String GRAPH_HISTORY_LINE_CHART_ID_CHARTYPE = "chartype";
    public static final String SFREQ= "sfreq";
    public static final String GRAPH_HISTORY_LINE_CHART_WORKSPACE = "workspace";
    public static final String LIMIT_TYPE = "limit_type";
    public static final String DISPLAY_RATO = "display_rato";

    private HistoryLineChartComponent historyLineChartComponent;
    private UserComponent userComponent;
    private String dasName;
    private long id;
    private int dasType;
    private int workspace;
    /**
     * Created once per activity instance; getLineChartMode always returns this same object, so
     * every caller shares its state.
     */
    private HistoryLineChartMode historyLineChartMode = new HistoryLineChartMode();

    @Override
    protected void onSetupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.graph_history_linechart_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The short acc is widened to int and stored under the dasType key; limit_type is always set
     * to "month".
     */
    public static void skipToActivity(int sfreq,Context context, short acc, long id, int workspace) {
        Intent intent = new Intent(context, HistoryLineChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(SFREQ,sfreq);
        bundle.putLong(GRAPH_HISTORY_LINE_CHART_ID, id);
        bundle.putInt(GRAPH_HISTORY_LINE_CHART_ID_DAS_TYPE, acc);
        bundle.putInt(GRAPH_HISTORY_LINE_CHART_WORKSPACE, workspace);
        bundle.putString(LIMIT_TYPE,"month");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        this.userComponent = userComponent;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.fragment_base);
            // Reusing an existing fragment keeps a recreated activity from adding a second chart
            // fragment to the same container.
            HistoryLineChartFragment fragment = (HistoryLineChartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            if(fragment == null){
                fragment = HistoryLineChartFragment.instance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, R.id.fragment);
            }

            Intent intent = getIntent();

            // When the intent has no extras, the three fields stay at 0 and the module is built
            // with those values.
            if (intent != null && intent.getExtras() != null) {
               Bundle bundle = intent.getExtras();
                id = bundle.getLong(GRAPH_HISTORY_LINE_CHART_ID);
                dasType = bundle.getInt(GRAPH_HISTORY_LINE_CHART_ID_DAS_TYPE);
                workspace = bundle.getInt(GRAPH_HISTORY_LINE_CHART_WORKSPACE);
            }


            // This runs only when a session has started; otherwise getComponent returns null.
            this.historyLineChartComponent = userComponent.historyLineChartComponent(new HistoryLineChartModule(id, dasType, workspace));
        }

    }

    public HistoryLineChartComponent getComponent() {
        return historyLineChartComponent;
    }

    public HistoryLineChartMode getLineChartMode(){
        return historyLineChartMode;
    }
}
