/*
 * Hosts the energy pages of one station under a title that shows the station name and opens the
 * station picker when tapped. At view creation the station is read from the main container. When
 * there is none, the main presenter looks up one saved locally. setStaionList is where this
 * fragment's station changes: it hops to the main thread, stores the station and, when the id
 * differs, asks the use-energy page to reload. A pick result saves the id through the presenter
 * and hands the station to the main container.
 */
package com.jalnolin.application.main.v2.energy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManageFragment;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyFragment;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalyseFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Energy tab: the chosen station in the title (tap it to choose another) and the use, demand and
 * waste pages of that station. The last chosen station is kept per company.
 */
public class EnergyControlFragment extends MvpFragment<EnergyControlView, EnergyControlPresenter>
        implements EnergyControlView {

    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int REQUEST_PICK_STATION = 10034;
    private final Logger mLogger = Logger.getLogger(getClass());
    private EnergyControlComponent mComponent;
    private Station mStation;
    private TextView mTitle;
    private ViewPager mViewPager;
    /**
     * Set in instantiateItem, so it refers to the page instance the pager really shows. This
     * includes a page restored by the fragment manager, for which getItem is never called.
     */
    private UseEnergyFragment mUseEnergyFragment;

    public static EnergyControlFragment newInstance() {
        EnergyControlFragment fragment = new EnergyControlFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @NonNull
    @Override
    public EnergyControlPresenter createPresenter() {
        // Requires the host to be MainActivity. The component is built here, so getComponent is
        // null until the presenter has been created.
        mComponent = ((MainActivity) getActivity()).getComponent().energyControlComponent(new EnergyControlModule());
        return mComponent.presenter();
    }

    public EnergyControlComponent getComponent() {
        return mComponent;
    }

    /**
     * The station whose energy is shown, null while none is chosen.
     */
    public Station getStation() {
        return mStation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_energy_control, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = (TextView) view.findViewById(R.id.energy_station_name);
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                startActivityForResult(intent, REQUEST_PICK_STATION);
            }
        });
        // Reading the container first lets the title show a name at once, before any local lookup.
        mStation = presenter.getMainContainer().getStation();
        showStationName();

        final String[] titles = getResources().getStringArray(R.array.energy_control_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.energy_pager);
        // Keeps all pages alive, so the use-energy page stays attached and can still be reloaded
        // from setStaionList while another page is shown.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is use, 1 is demand, and any other position is waste. The number of
                // titles decides how many positions exist.
                switch (position) {
                    case 0:
                        return UseEnergyFragment.instance();
                    case 1:
                        return DemandManageFragment.instance();
                    default:
                        return WasteAnalyseFragment.instance();
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment that already exists in the fragment manager when
                // there is one, which is why the use-energy page is captured here and not in
                // getItem.
                Object item = super.instantiateItem(container, position);
                if (item instanceof UseEnergyFragment) {
                    mUseEnergyFragment = (UseEnergyFragment) item;
                }
                return item;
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
        ((TabLayout) view.findViewById(R.id.energy_tabs)).setupWithViewPager(mViewPager);

        // Started before the local lookup, whatever station the container gave.
        presenter.start();
        if (mStation == null) {
            // No station chosen yet: the saved one of this company, else the first of the user's.
            ((MainActivity) getActivity()).getComponent().presenter().getStationLocal(getContext())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Station>(mLogger) {
                        @Override
                        public void onNext(Station station) {
                            // A non-null station is ignored here. A null one calls
                            // setStaionList(null), which, with mStation already null, counts as no
                            // change and only redraws the title. isAdded guards a fragment that
                            // left its activity while the lookup ran.
                            if (station == null && isAdded()) {
                                setStaionList(null);
                            }
                        }
                    });
        }
    }

    @Override
    public void setStaionList(final Station station) {
        // The station may be chosen on a worker thread (the saved one is looked up there).
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setStaionList(station);
                }
            });
            return;
        }
        // Examples: null to null gives false; null to a station gives true; id 5 to another object
        // with id 5 gives false; a station to null gives true.
        boolean changed = station == null ? mStation != null : (mStation == null || mStation.id != station.id);
        // Stored before the mTitle check, so getStation returns the new station even when no view
        // exists yet.
        mStation = station;
        if (mTitle == null) {
            return;
        }
        showStationName();
        // Reloads only when the page has a view; the false argument marks the load as not a
        // pull-to-refresh.
        if (changed && mUseEnergyFragment != null && mUseEnergyFragment.getView() != null) {
            mUseEnergyFragment.loadData(false);
        }
    }

    private void showStationName() {
        // Shows the placeholder text while no station is chosen.
        mTitle.setText(mStation == null ? getString(R.string.energy_no_station) : mStation.name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the station unchanged.
        if (requestCode == REQUEST_PICK_STATION && resultCode == Activity.RESULT_OK && data != null) {
            Station station = data.getParcelableExtra(StationPickActivity2.SELECTED_STATION);
            if (station != null) {
                // This does not touch mStation; the fragment's own station changes only when
                // setStaionList is called.
                presenter.saveStation(getContext(), station.id);
                presenter.getMainContainer().changeStation(station);
            }
        }
    }
}
