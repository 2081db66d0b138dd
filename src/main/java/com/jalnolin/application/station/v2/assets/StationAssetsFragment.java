/*
 * Picks in createPresenter the graph that serves the page: the shared one of StationActivityV2 or,
 * under MainActivity, a new one built from that activity's intent, whose station name is read at
 * the same time. onViewCreated then sets up a child pager with the circuit page at position 0 and
 * the MCU page elsewhere. Under MainActivity the presenter loads the user's stations and calls
 * back visibleMenu and setTitleText. A station chosen in the picker comes back through
 * onActivityResult into presenter.switchStation.
 */
package com.jalnolin.application.station.v2.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitFragment;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuFragment;
import com.jalnolin.common.model.Station;

/**
 * A station's circuits and MCUs as two tabs under a toolbar with the station's name. In
 * MainActivity the station comes from the activity's intent and can be switched through the
 * station picker.
 */
public class StationAssetsFragment extends MvpFragment<StationAssetsView, StationAssetsPresenter>
        implements StationAssetsView {
    /**
     * Request code that onActivityResult matches to recognise the station picker's answer.
     */
    private static final int REQUEST_PICK_STATION = 10035;

    /**
     * Set in createPresenter and handed out by getComponent; it is the graph whose
     * stationCircuitComponent and stationMcuComponent serve the two child pages.
     */
    private StationAssetsComponent mComponent;
    private Toolbar mToolbar;
    /**
     * Starts as the intent's name and is replaced by setTitleText after a load or a switch.
     */
    private String mStationName;

    public static StationAssetsFragment newInstance() {
        return new StationAssetsFragment();
    }

    @NonNull
    @Override
    public StationAssetsPresenter createPresenter() {
        if (getActivity() instanceof StationActivityV2) {
            mComponent = ((StationActivityV2) getActivity()).stationComponent().stationAssetsComponent();
            mStationName = getActivity().getIntent().getStringExtra(StationActivityV2.STATION_NAME);
        } else {
            // Any host other than StationActivityV2 is cast to MainActivity, so the page can live
            // only in those two activities; missing extras give station id 0 and workspace 0.
            Intent intent = getActivity().getIntent();
            mComponent = ((MainActivity) getActivity()).getComponent().stationAssetsComponent(
                    new StationModuleV2(intent.getLongExtra(MainActivity.KEY_SUBSTATION_INFO_ID, 0),
                            intent.getIntExtra("workspace", 0), 0, 0));
            mStationName = intent.getStringExtra(MainActivity.KEY_SUBSTATION_NAME);
        }
        return mComponent.presenter();
    }

    public StationAssetsComponent getComponent() {
        return mComponent;
    }

    /**
     * Reads the presenter, so after a switch it reports the picked station rather than the
     * intent's.
     */
    public long getStationId() {
        return presenter.getStationId();
    }

    public String getStationName() {
        return mStationName;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_station_assets_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The code below needs presenter and mStationName, which createPresenter sets, so it stays
        // after the base call.
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (mStationName != null) {
            mToolbar.setTitle(mStationName);
        }
        final String[] titles = getResources().getStringArray(R.array.station_assets_tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the circuit page; every other position is the MCU page.
                return position == 0 ? StationCircuitFragment.newInstance() : StationMcuFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        if (getActivity() instanceof StationActivityV2) {
            // a tab of one station's screen: the station is the screen's, with no switch
            mToolbar.setVisibility(View.GONE);
        } else {
            // Loading the user's stations picks the shown station and may reveal the switch
            // action.
            presenter.loadStation();
        }
    }

    /**
     * Shows the switch-station action, which opens the station picker.
     */
    @Override
    public void visibleMenu() {
        // Clearing first keeps repeated calls from adding a second switch item.
        mToolbar.getMenu().clear();
        mToolbar.getMenu().add(R.string.station_assets_switch)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                        // The picker is opened with All_STATION_ENABLE set to false, and its
                        // answer is read back under SELECTED_STATION.
                        intent.putExtra("All_STATION_ENABLE", false);
                        startActivityForResult(intent, REQUEST_PICK_STATION);
                        return true;
                    }
                });
    }

    @Override
    public void setTitleText(Station station) {
        mStationName = station.name;
        mToolbar.setTitle(station.name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancellation, a null intent and a result without a station;
        // a picked station goes to the presenter, which updates the container and calls
        // setTitleText.
        if (requestCode == REQUEST_PICK_STATION && resultCode == Activity.RESULT_OK && data != null) {
            Station station = data.getParcelableExtra("SELECTED_STATION");
            if (station != null) {
                presenter.switchStation(station);
            }
        }
    }
}
