/*
 * Hosts the route-station editor. It reads the stations and the area name from the launching
 * intent, hands the stations to the presenter and to two fragments (a list and a map), and returns
 * the presenter's list when the user confirms. The presenter is created in onUserComponentSetup
 * and attached in onCreateImpl before start, so its first count reaches the view. It is detached
 * in onDestroy, which also ends its bus subscription. Order changes reach the presenter as
 * StationOrderEvent on the bus, not through this activity.
 */
package com.jalnolin.application.inspections.editinspectionstation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * Orders (and removes) the stations of a route: the drag list of "STATION_LIST" with the route on
 * the map; confirming returns the list in its new order as "STATION_LIST".
 */
public class EditInspectionStationActivity extends BaseUserActivity implements EditInspectionStationView {
    /**
     * Menu item id of the confirm action; onOptionsItemSelected matches on it.
     */
    private static final int MENU_CONFIRM = 1;

    private EditInspectionStationPresenter mPresenter;
    private TextView mCount;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Only the presenter is taken from the subcomponent; the component itself is not kept.
        mPresenter = userComponent.editInspectionStationComponent(new EditInspectionStationModule()).presenter();
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.edit_inspection_station_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_edit_inspection_station);
            // Stays null when no session is started, which is why setStationCount checks it.
            mCount = (TextView) findViewById(R.id.station_count);
            TextView area = (TextView) findViewById(R.id.station_area);
            String areaName = getIntent().getStringExtra("area_name");
            // A missing extra shows as an empty label.
            area.setText(areaName == null ? "" : areaName);
            ArrayList<Station> stations = getIntent().getParcelableArrayListExtra(InspectionListFragment.STATION_LIST);
            // With no STATION_LIST extra the editor starts from an empty route, so the presenter
            // and both fragments always get a non-null list.
            if (stations == null) {
                stations = new ArrayList<>();
            }
            // Attach before start, because start pushes the initial count only to an attached
            // view; e.g. with 5 stations the label shows 5 at once.
            mPresenter.attachView(this);
            mPresenter.start(stations);
            // On recreation the fragment manager restores both fragments, so they are added only
            // while the list container is still empty; the map's presence is judged from the
            // list's.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_list) == null) {
                InspectionListFragment list = new InspectionListFragment();
                Bundle listArgs = new Bundle();
                listArgs.putParcelableArrayList(InspectionListFragment.STATION_LIST, stations);
                list.setArguments(listArgs);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), list, R.id.fragment_list);

                // The map takes its route as InspectionStationExtend, so each Station is wrapped
                // in turn, keeping the list's order.
                ArrayList<InspectionStationExtend> route = new ArrayList<>();
                for (Station station : stations) {
                    route.add(new InspectionStationExtend(station));
                }
                InspectionMapFragment map = new InspectionMapFragment();
                Bundle mapArgs = new Bundle();
                mapArgs.putBoolean("can_skip", true);
                mapArgs.putParcelableArrayList("STATION_ROUTE", route);
                map.setArguments(mapArgs);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), map, R.id.fragment_map);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Passing false means the instance is not retained, so the presenter also unsubscribes
            // from the bus.
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown in the action bar rather than in the overflow.
        menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.edit_inspection_station_confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CONFIRM) {
            Intent data = new Intent();
            // The presenter's current list: the last order received from the bus, or the starting
            // list if no event came.
            data.putParcelableArrayListExtra(InspectionListFragment.STATION_LIST, mPresenter.getStations());
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setStationCount(int count) {
        if (mCount != null) {
            mCount.setText(getString(R.string.edit_inspection_station_count, count));
        }
    }
}
