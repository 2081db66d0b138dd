/*
 * Hosts the graph monitoring screen as a standalone page. Callers start it through one of two
 * launchers that put station data into the intent. The user component then builds a
 * StationGraphComponent from those extras. The activity adds a StationGraphFragment, which takes
 * its presenter from that component through getComponent. The action bar gets an up button and a
 * default title, which setTitle can later replace.
 */
package com.jalnolin.application.station.v2.graph;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * 图形监视
 */
public class StationGraphActivity extends BaseUserActivity {
    /**
     * Intent extra keys. onUserComponentSetup reads each one with a default of 0, so any key a
     * launcher omits reaches StationModuleV2 as 0.
     */
    public static final String STATION_ID = "station_id";
    public static final String WORKSPACE = "workspace";
    public static final String STATION_NAME = "station_name";
    public static final String GRAPH_PICTURE_ID = "graph_picture_id";
    public static final String GRAPH_ELEMENT_ID = "graph_element_id";

    /**
     * @param context         上下文
     * @param substation_id   子站id
     * @param substation_name 子站名称
     * @param workspace       子站工作模式
     * @param graph_picture_id graph_picture_id
     * @param graph_element_id element_id
     */
    public static void skipToStationGraphActivity(Context context, long substation_id, String substation_name, int workspace, int graph_picture_id, int graph_element_id) {
        // Puts all five extras, so StationModuleV2 receives the given picture and element ids
        // instead of 0.
        Intent intent = new Intent(context, StationGraphActivity.class);
        intent.putExtra(STATION_ID, substation_id);
        intent.putExtra(WORKSPACE, workspace);
        intent.putExtra(STATION_NAME, substation_name);
        intent.putExtra(GRAPH_PICTURE_ID, graph_picture_id);
        intent.putExtra(GRAPH_ELEMENT_ID, graph_element_id);
        context.startActivity(intent);
    }

    /**
     * @param context       上下文
     * @param substation_id 子站id
     * @param workspace     子站工作模式
     */
    public static void skipToStationGraphActivity(Context context, long substation_id, int workspace
    ) {
        // Passes only the station id and workspace, so the name, picture and element ids are read
        // as 0. The embedded fragment's zoom button uses this launcher.
        Intent intent = new Intent(context, StationGraphActivity.class);
        intent.putExtra(STATION_ID, substation_id);
        intent.putExtra(WORKSPACE, workspace);
        context.startActivity(intent);
    }

    /**
     * Set in onUserComponentSetup and handed to the fragment, which asks it for the presenter in
     * createPresenter.
     */
    private StationGraphComponent component;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The station id is read as a long extra and the other three as int extras, matching how
        // the launchers put them; each defaults to 0.
        component = userComponent.stationGraphComponent(
                new StationModuleV2(getIntent().getLongExtra(STATION_ID, 0), getIntent().getIntExtra(WORKSPACE, 0), getIntent().getIntExtra(GRAPH_PICTURE_ID, 0), getIntent().getIntExtra(GRAPH_ELEMENT_ID, 0)),
                new ActivityModule(this));
    }

    public StationGraphComponent getComponent() {
        return component;
    }

    private ActionBar actionBar;

    @Override
    protected void onSetupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.station_graph_activity);
        }

    }

    /**
     * Overload for String titles that writes to the action bar. It ignores a null title and does
     * nothing until onSetupActionBar has found an action bar.
     */
    public void setTitle(String title) {
        if (actionBar != null && title != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // The fragment is added only once a user session has started.
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After re-creation the fragment manager restores the existing fragment into
            // android.R.id.content. A new one is added only when none is found, so two graph
            // fragments are never stacked.
            if (fragment == null) {
                fragment = Fragment.instantiate(this, StationGraphFragment.class.getName());
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
