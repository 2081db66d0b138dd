/*
 * Shows a station's assets as two tabs, a circuit page and an MCU page, and keeps both on one
 * chosen station. On view creation it restores the last station id and name from shared
 * preferences, builds the pager and toolbar, and asks the presenter to load stations. setStations
 * then picks the remembered station or the first one. switchStation records the choice, updates
 * the label, reloads whichever pages exist and posts the station on the RxBus. The toolbar search
 * opens a station picker, and its result also goes through switchStation.
 */
package com.jalnolin.application.assets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.assets.circuit.StationCircuitFragment;
import com.jalnolin.application.assets.mcu.StationMcuFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

public class StationAssetsFragment extends MvpFragment<StationAssetsView, StationAssetsPresenter> implements StationAssetsView {
    public static final String ASSETS_DEFAULT_STATION_ID = "ASSETS_DEFAULT_STATION_ID";
    public static final String ASSETS_DEFAULT_STATION_NAME = "ASSETS_DEFAULT_STATION_NAME";
    @BindView(R.id.tab_layout)
    TabLayout myTableLayout;
    @BindView(R.id.view_pager)
    ViewPager myviewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_station_name)
    TextView tv_station_name;
    @Inject
    RxBus mRxBus;

    StationCircuitFragment mCircuitFragment;
    StationAssetsComponent mComponent;
    StationMcuFragment mMcuFragment;


    /**
     * -1 means no station is chosen. saveDefaultStation skips it, and setStations then falls back
     * to the first station.
     */
    int mStationId = -1;
    String mStationName = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assets, container, false);
    }


    @NonNull
    @Override
    public StationAssetsPresenter createPresenter() {
        // The host activity must have built its component before the presenter is created, or this
        // throws NullPointerException. The cast also requires the host to be
        // AssetsManagerActivity.
        mComponent = ((AssetsManagerActivity) getActivity()).component;
        return mComponent.presenter();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // This is read before the pager is set up, so the label and setStations can use the
        // remembered station.
        getDefaultTeam();

        InternalPagerAdapter mInternalPagerAdapter = new InternalPagerAdapter(getChildFragmentManager(), getContext());
        myviewpager.setAdapter(mInternalPagerAdapter);
        // With only two pages, a limit of one keeps both pages alive, so both page fields stay
        // usable once they are created.
        myviewpager.setOffscreenPageLimit(1);
        myTableLayout.setupWithViewPager(myviewpager);
        setupToolBar();
        if (mStationName != null && !mStationName.isEmpty()) {
            tv_station_name.setText(mStationName);
        }
        // loadStations runs on every view creation; the chosen station is applied later in
        // setStations, not here.
        presenter.loadStations();

    }

    public static StationAssetsFragment newInstance() {
        return new StationAssetsFragment();
    }

    private void setupToolBar() {
        toolbar.inflateMenu(R.menu.fragment_assets_manager);
        MenuItem itemSearch = toolbar.getMenu().findItem(R.id.action_search);
        itemSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Started from this fragment, so the result returns to this fragment's
                // onActivityResult under REQUEST_CODE_PICKER_STATION.
                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                intent.putExtra("All_STATION_ENABLE", false);
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
                return true;
            }
        });
    }


    @Override
    public void setStations(List<Station> stations) {
        // A null or empty list leaves the current station and label unchanged.
        if (stations == null || stations.isEmpty()) {
            return;
        }

        // Example: with remembered id 7 and stations with ids 3, 7 and 9, the fragment switches to
        // 7. If 7 is absent, or nothing was remembered, it picks the first station, id 3.
        if (mStationId != -1) {
            Station toSwitch = null;
            for (Station station : stations) {
                if (station.id == mStationId) {
                    toSwitch = station;
                    break;
                }
            }
            if (toSwitch == null) {
                toSwitch = stations.get(0);
            }
            switchStation(toSwitch);
        } else {
            switchStation(stations.get(0));
        }
    }

    /**
     * Returns the int id widened to long. It is -1 until a station is chosen or restored.
     */
    public long getStationId() {
        return mStationId;
    }

    public String getStationName() {
        return mStationName;
    }


    @OnClick(R.id.tv_station_name)
    void switchStationBt() {
        getActivity().finish();
    }

    public void switchStation(Station station) {
        // The id is held as an int, the same type used for the saved preference.
        mStationId = (int) station.id;
        mStationName = station.name;
        // stored at once: a circuit or MCU page created after this reads the station from here
        saveDefaultStation();
        tv_station_name.setText(mStationName);
        // Each page field is null until the pager creates or restores that page, so only pages
        // that already exist are reloaded here.
        if (mCircuitFragment != null) {
            mCircuitFragment.loadData(station.id);
        }
        if (mMcuFragment != null) {
            mMcuFragment.loadData(station.id);
        }
        // Every switch, including the automatic one from setStations, is also broadcast on the
        // RxBus as the Station object.
        mRxBus.post(station);
    }


    public void saveDefaultStation() {
        // Only real values are written, so a -1 id or an empty name never overwrites a station
        // saved earlier.
        if (mStationId != -1) {
            SharePreferenceUtil.saveInteger(getContext(), ASSETS_DEFAULT_STATION_ID, mStationId);
        }
        if (mStationName != null && !mStationName.isEmpty()) {
            SharePreferenceUtil.saveString(getContext(), ASSETS_DEFAULT_STATION_NAME, mStationName);
        }

    }

    public void getDefaultTeam() {
        // Missing keys give -1 and null, the same values as the fields' initial state.
        mStationId = SharePreferenceUtil.getInteger(getContext(), ASSETS_DEFAULT_STATION_ID, -1);
        mStationName = SharePreferenceUtil.getString(getContext(), ASSETS_DEFAULT_STATION_NAME, null);
    }

    @Override
    public void onDestroy() {
        // Saved again before teardown. This repeats what switchStation has already stored.
        saveDefaultStation();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                // Needs a non-null Intent when the result is OK. A missing station shows a toast
                // and keeps the current one.
                Station station = data.getParcelableExtra("SELECTED_STATION");
                if (station == null) {
                    Toast.makeText(getContext(),"无效的电站",Toast.LENGTH_SHORT).show();
                    return;
                }
                switchStation(station);
            }
        }
    }

    private class InternalPagerAdapter extends FragmentPagerAdapter {
        private final Context context;

        public InternalPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount keeps the pager from asking for
            // them.
            Fragment fragment = null;
            switch (position) {
                case 0:  //   一次设备Fragment
                    mCircuitFragment = new StationCircuitFragment();
                    fragment = mCircuitFragment;
                    break;
                case 1:  //    二次设备Fragment
                    mMcuFragment = new StationMcuFragment();
                    fragment = mMcuFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages are returned here without getItem, so the fields are kept in step.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                mCircuitFragment = (StationCircuitFragment) item;
            } else if (position == 1) {
                mMcuFragment = (StationMcuFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.Device_one);
                case 1:
                    return getString(R.string.Device_two);
            }
            return "";
        }

    }


}
