/*
 * Opens the history bar chart screen once a user session has started. It lays out fragment_base,
 * reuses or adds a HistoryBarChartFragment, reads the device id, device type and workspace from
 * the intent extras, and builds a HistoryBarChartComponent from them. The UserComponent used for
 * that build is the one stored by onUserComponentSetup, so that callback must have run before
 * onCreateImpl, or the call on the null field throws. getComponent and getBarChartMode hand the
 * per-activity component and the shared mode object to other code.
 */
package com.jalnolin.application.chart.historybarcharts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class HistoryBarChartActivity extends BaseUserActivity {

    private HistoryBarChartComponent historyBarCharComponent;
    private long id;
    private int dasType;
    private int workspace;
    private UserComponent userComponent;

    /**
     * Created once per activity instance, and getBarChartMode always returns this same object, so
     * every caller reads and writes one shared state.
     */
    HistoryBarChartMode mode = new HistoryBarChartMode();
    public static final String LIMIT_TYPE = "limit_type";

    @Override
    protected void onSetupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.graph_history_barchart_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The keys written here must match the ones onCreateImpl reads; the short acc is widened to
     * int and stored under "dasType".
     */
    public static void skipToActivity(int sfreq, Context context, short acc, long id, int workspace) {
        Intent intent = new Intent(context, HistoryBarChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sfreq", sfreq);
        bundle.putLong("history_line_chart_id", id);
        bundle.putInt("dasType", acc);
        bundle.putInt("workspace", workspace);
        bundle.putString(LIMIT_TYPE, "month");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.fragment_base);
            // Looking the fragment up first means that when the activity is recreated, the
            // fragment restored by the fragment manager is kept instead of a second one being
            // added.
            HistoryBarChartFragment fragment = (HistoryBarChartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (fragment == null) {
                fragment = HistoryBarChartFragment.instance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, R.id.fragment);
            }

            Intent intent = getIntent();

            // With no extras, id, dasType and workspace keep their field defaults of 0 (a missing
            // key in a Bundle also reads as 0), and the module is built with those values.
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                id = bundle.getLong("history_line_chart_id");
                dasType = bundle.getInt("dasType");
                workspace = bundle.getInt("workspace");
            }


            // The component is built only inside the session check, so getComponent returns null
            // when no session has started.
            historyBarCharComponent = userComponent.historyBarCharComponent(new HistoryBarChartModule(id, dasType, workspace));
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        this.userComponent = userComponent;
    }

    public HistoryBarChartComponent getComponent() {
        return historyBarCharComponent;
    }

    public HistoryBarChartMode getBarChartMode() {
        return mode;
    }
}
