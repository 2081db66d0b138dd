/*
 * Shows two tabs, check-in and statistics, over a ViewPager, with tab titles taken from a string
 * array. The presenter comes from the host activity's component, which also injects this fragment.
 * When the user turns to the second page and the activity's change flag is set, the flag is
 * cleared first. Then every child fragment that implements NofityChildFragment is told to reload.
 */
package com.jalnolin.application.tourchekin.v2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddFragment;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerFragment;

import java.util.List;

/**
 * The tour check-in screen: check in, and the statistics, as two tabs. Leaving the check-in tab
 * after new check-ins makes the statistics reload.
 */
public class TourCheckInFragment extends MvpFragment<TourCheckInView, TourCheckInPresenter> implements TourCheckInView {

    public static TourCheckInFragment newInstance() {
        return new TourCheckInFragment();
    }

    @NonNull
    @Override
    public TourCheckInPresenter createPresenter() {
        // Relies on TourCheckInActivity having built its component in onUserComponentSetup before
        // this fragment asks for a presenter.
        TourCheckInComponent component = ((TourCheckInActivity) getActivity()).component;
        component.inject(this);
        return component.presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_check_in, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The titles array decides how many pages exist; getItem gives page 0 the check-in page
        // and every other position the statistics page.
        final String[] titles = getResources().getStringArray(R.array.tour_check_in_tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager is used so that the pages belong to this fragment and are
        // found again by getFragments below.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the check-in form; any other position, such as 1, 2 and so on,
                // gets a statistics fragment.
                return position == 0 ? CheckInAddFragment.newInstance() : TourStatisticManagerFragment.newInstance();
            }

            @Override
            public int getCount() {
                // With two titles there are two pages, at positions 0 and 1.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles index the same array as the page count, so every page position has a
                // title.
                return titles[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TourCheckInActivity activity = (TourCheckInActivity) getActivity();
                // The reload happens only on the move to page 1, and only once per batch of
                // check-ins, because the flag is reset before the children are notified.
                if (position == 1 && activity.isChanged()) {
                    activity.setChanged(false);
                    // The list can be null before any child fragment is added, hence the null
                    // check; every child that implements the interface is refreshed, not only the
                    // visible one.
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if (fragments != null) {
                        for (Fragment fragment : fragments) {
                            // Only children implementing NofityChildFragment react; the check-in
                            // page is skipped unless it implements it too.
                            if (fragment instanceof NofityChildFragment) {
                                ((NofityChildFragment) fragment).onRefreshData();
                            }
                        }
                    }
                }
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
