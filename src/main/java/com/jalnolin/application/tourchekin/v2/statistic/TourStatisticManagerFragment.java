/*
 * Hosts the statistics tabs, one by station and one by team, in a ViewPager with a TabLayout. It
 * owns a component taken from the hosting TourCheckInActivity, which the tab fragments reach
 * through getParentFragment().getComponent(). Refresh requests from the activity are passed on to
 * every child fragment that implements NofityChildFragment.
 */
package com.jalnolin.application.tourchekin.v2.statistic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.NofityChildFragment;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationFragment;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamFragment;

import java.util.List;

/**
 * Check-in statistics: by station and by team, as two tabs sharing this fragment's component.
 */
public class TourStatisticManagerFragment extends Fragment implements NofityChildFragment {

    private TourStatisticManagerComponent mComponent;

    public static TourStatisticManagerFragment newInstance() {
        return new TourStatisticManagerFragment();
    }

    public TourStatisticManagerComponent getComponent() {
        // Built lazily on first call and then reused, so the parent and the tab fragments share
        // one component. Only works while attached to a TourCheckInActivity.
        if (mComponent == null) {
            mComponent = ((TourCheckInActivity) getActivity()).component.tourStatisticManagerComponent();
            mComponent.inject(this);
        }
        return mComponent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creating the component here, before the pager exists, ensures it is ready when the child
        // fragments call getComponent for their presenters.
        getComponent();
        return inflater.inflate(R.layout.fragment_tour_statistic_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] titles = getResources().getStringArray(R.array.tour_statistic_tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the station tab and every other position is the team tab. The
                // number of tabs comes from the titles array, so its length must match.
                return position == 0 ? TourStatisticStationFragment.newInstance() : TourStatisticTeamFragment.newInstance();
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
    }

    /**
     * New check-ins were made: each tab reloads.
     */
    @Override
    public void onRefreshData() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // getFragments may return null when no child fragment has been added yet.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof NofityChildFragment) {
                    ((NofityChildFragment) fragment).onRefreshData();
                }
            }
        }
    }
}
