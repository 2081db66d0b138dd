/*
 * Shows a team station's duty schedule as a ViewPager of 100 month pages, starting at page 50; the
 * presenter turns a page index into the header's month and year. Team and station choices go
 * through the presenter, whose result arrives in setData, is stored on the host activity, and
 * makes the existing month pages reload. Refreshes asked for while the fragment is hidden are
 * remembered in flags and carried out when it becomes visible. The host must be a
 * ScheduleReActivity.
 */
package com.jalnolin.schedule.temporary.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationDutyType;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.station.content.StationContentFragment;

import java.util.List;
import java.util.Locale;

/**
 * The schedule of one station of the team, a month per page (page 50 is the current month): who
 * is on duty each day. The team and the station can be switched from the header.
 */
public class ScheduleStationFragment extends MvpLceFragment<ViewPager, ScheduleStationMode, ScheduleStationView, ScheduleStationPresenter>
        implements ScheduleStationView {
    /**
     * Page 50 of 100 is the current month, leaving room to move 50 pages back and 49 forward.
     */
    private static final int PAGE_COUNT = 100;
    private static final int PAGE_NOW = 50;
    private static final int REQUEST_PICK_STATION = 10034;

    /**
     * Set in onCreateView and used for loading, saving and the loading indicator.
     */
    private ScheduleReActivity context;
    private ScheduleStationComponent component;
    private TextView mTitleTeam;
    private TextView mTitleStation;
    private TextView mYear;
    private TextView mMonth;
    private MonthAdapter adapter;
    /**
     * Set by reFresh; setUserVisibleHint clears it and reloads when the fragment is next shown.
     */
    private boolean isNotify = false;
    /**
     * Set by reFreshDuty; consumed in the same way with a duty notification.
     */
    private boolean dutyFresh = false;

    public static ScheduleStationFragment instance() {
        return new ScheduleStationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (ScheduleReActivity) getActivity();
        // createPresenter reads this component, so it relies on onCreateView having already run.
        component = context.getScheduleReComponent().scheduleStationComponent();
        return inflater.inflate(R.layout.fragment_schedule_station, container, false);
    }

    @Override
    public ScheduleStationPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTeam = (TextView) view.findViewById(R.id.title_team);
        mTitleStation = (TextView) view.findViewById(R.id.title_station);
        mYear = (TextView) view.findViewById(R.id.workday_tv_year);
        mMonth = (TextView) view.findViewById(R.id.workday_tv_mouth);
        // The LCE error and loading views stay hidden; loading is shown through the activity
        // instead.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        presenter.getDefaultStation(getActivity());
        adapter = new MonthAdapter(getChildFragmentManager());
        contentView.setAdapter(adapter);
        contentView.setCurrentItem(PAGE_NOW);
        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.initHeadDate(position);
            }
        });
        // The page listener is added after setCurrentItem, so the first header is filled in by
        // this explicit call.
        presenter.initHeadDate(PAGE_NOW);
        view.findViewById(R.id.workday_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager keeps the index within 0 to 99, so pressing at either end does
                // nothing.
                contentView.setCurrentItem(contentView.getCurrentItem() - 1);
            }
        });
        view.findViewById(R.id.workday_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.setCurrentItem(contentView.getCurrentItem() + 1);
            }
        });
        view.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current team before leaving, as onPause also does.
                presenter.saveDefaultTeam(context);
                context.onBackPressed();
            }
        });
        mTitleTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shoWTeamList(context);
            }
        });
        mTitleStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                // The picker is limited to scheduling stations of the current team, including
                // sub-stations, with no all-stations choice.
                intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_TEAM);
                intent.putExtra("include_sub", true);
                intent.putExtra("station_of_team_type", StationDutyType.SCHEDULING.getValue());
                intent.putExtra("All_STATION_ENABLE", false);
                intent.putExtra("TEAM_ID", presenter.getTeamId());
                startActivityForResult(intent, REQUEST_PICK_STATION);
            }
        });
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_STATION && resultCode == Activity.RESULT_OK && data != null) {
            Station station = data.getParcelableExtra("SELECTED_STATION");
            // An OK result without a station only shows a message; the current station stays as it
            // was.
            if (station == null) {
                Toast.makeText(getContext(), R.string.schedule_invalid_station, Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.shoWStationList(station, context);
        }
    }

    @Override
    public void onPause() {
        presenter.saveDefaultTeam(context);
        super.onPause();
    }

    public void reFresh() {
        isNotify = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the presenter exists, so the deferred refreshes wait for a
        // later visible call.
        if (isVisibleToUser && presenter != null) {
            if (isNotify) {
                isNotify = false;
                loadData(false);
            }
            if (dutyFresh) {
                dutyFresh = false;
                presenter.notifyDuty(context);
            }
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(ScheduleStationMode data) {
        // The mode lives on the host activity; the month pages already made are then reloaded.
        context.setStaionMode(data);
        notifyChildByTeam();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(context);
    }

    @Override
    public void reFreshDuty() {
        dutyFresh = true;
    }

    /**
     * The presenter passes the month first, then the year.
     */
    @Override
    public void setDateText(int month, int year) {
        mYear.setText(String.format(Locale.CHINA, "%d年", year));
        // The month is zero-padded: 3 shows as "03".
        mMonth.setText(String.format(Locale.CHINA, "%02d月", month));
    }

    @Override
    public void setTitle(String teamName) {
        mTitleTeam.setText(teamName);
    }

    @Override
    public void showLoading() {
        context.showLoading();
    }

    @Override
    public void closeLoading() {
        context.disMissLoading();
    }

    /**
     * Reloads the month pages already made.
     */
    @Override
    public void notifyChildByTeam() {
        // getFragments can return null, and only pages already made are reloaded; the others load
        // when they are first created.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof StationContentFragment) {
                    ((StationContentFragment) fragment).loadData(false);
                }
            }
        }
    }

    @Override
    public void setTitleStation(String stationName) {
        mTitleStation.setText(stationName);
    }

    /**
     * Static, so it holds no reference to the fragment. getItem runs only for a position with no
     * page yet, and each page receives its own index.
     */
    private static class MonthAdapter extends FragmentPagerAdapter {
        MonthAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return StationContentFragment.instance(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
