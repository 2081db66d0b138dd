/*
 * Shows one member's duties a month per page in a pager of 100 months that opens on page 50, under
 * a header with year, month, team and member. onViewCreated wires the header and the arrows to the
 * presenter, which loads the header for the page shown and the month data. setData stores that
 * data in the host ScheduleReActivity and tells each existing month page to reload. The host marks
 * this page stale through reFresh or reFreshDuty, and the reload waits until the page is next made
 * visible. The default team is saved on pause and when leaving by the home button.
 */
package com.jalnolin.schedule.temporary.personal;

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

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentFragment;

import java.util.List;
import java.util.Locale;

/**
 * One member's schedule, a month per page (page 50 is the current month): where and which duty
 * each day. The team and the member can be switched from the header.
 */
public class SchedulePersonalFragment extends MvpLceFragment<ViewPager, SchedulePersonalMode, SchedulePersonalView, SchedulePersonalPresenter>
        implements SchedulePersonalView {
    private static final int PAGE_COUNT = 100;
    private static final int PAGE_NOW = 50;

    /**
     * The host, taken in onCreateView; the cast means this page works only inside
     * ScheduleReActivity.
     */
    private ScheduleReActivity context;
    /**
     * Set in onCreateView from the host's component; createPresenter reads it, so the presenter
     * can only be made after that.
     */
    private SchedulePersonalComponent component;
    private TextView mTitleTeam;
    private TextView mTitleName;
    private TextView mYear;
    private TextView mMonth;
    /**
     * Stale flags set by the host after saves and cleared in setUserVisibleHint, where the reload
     * they ask for runs.
     */
    private boolean isNotify = false;
    private boolean dutyFresh = false;

    public static SchedulePersonalFragment instance() {
        return new SchedulePersonalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (ScheduleReActivity) getActivity();
        component = context.getScheduleReComponent().schedulePersonalComponent();
        return inflater.inflate(R.layout.fragment_schedule_personal, container, false);
    }

    @Override
    public SchedulePersonalPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTeam = (TextView) view.findViewById(R.id.title_team);
        mTitleName = (TextView) view.findViewById(R.id.title_name);
        mYear = (TextView) view.findViewById(R.id.workday_tv_year);
        mMonth = (TextView) view.findViewById(R.id.workday_tv_mouth);
        // The fragment's own loading and error views stay hidden; loading shows on the host's
        // shared cover instead, through showLoading and closeLoading.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        presenter.getDefaultTeam(getActivity());
        contentView.setAdapter(new MonthAdapter(getChildFragmentManager()));
        // Page 50 is the current month, so the pager reaches 50 months back and 49 ahead.
        contentView.setCurrentItem(PAGE_NOW);
        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.loadHeadData(context, position);
            }
        });
        // The listener was added after setCurrentItem, so it did not fire for the first page; its
        // header is loaded here.
        presenter.loadHeadData(context, PAGE_NOW);
        view.findViewById(R.id.workday_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps positions to 0-99, so the arrows stop at the first and last
                // month.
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
                // Saves the team choice first, because the host's back handling may close the
                // activity.
                presenter.saveDefaultTeam(context);
                context.onBackPressed();
            }
        });
        mTitleTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showTeamList(context);
            }
        });
        mTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showNameList(context);
            }
        });
        loadData(false);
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
        // The pager can set the hint before the presenter exists; the flags then stay set until
        // the page is next shown with a presenter.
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
    public void setData(SchedulePersonalMode data) {
        // The data goes to the host, where the activity keeps what the pages share, and then the
        // month pages already made reload.
        context.setPersonalMode(data);
        notifyChild();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(context);
    }

    @Override
    public void closeLoading() {
        context.disMissLoading();
    }

    @Override
    public void showLoading() {
        context.showLoading();
    }

    @Override
    public void setTitle(String teamName, String name) {
        mTitleTeam.setText(teamName);
        mTitleName.setText(name);
    }

    /**
     * The presenter passes the month first, then the year.
     */
    @Override
    public void setDateText(int month, int year) {
        // Chinese year and month suffixes with the month zero-padded: month 3 gives "03月".
        mYear.setText(String.format(Locale.CHINA, "%d年", year));
        mMonth.setText(String.format(Locale.CHINA, "%02d月", month));
    }

    @Override
    public void reFreshDuty() {
        dutyFresh = true;
    }

    /**
     * Reloads the month pages already made.
     */
    @Override
    public void notifyChild() {
        // getFragments can return null when no child fragment was ever added, hence the check.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof PersonalContentFragment) {
                    ((PersonalContentFragment) fragment).loadData(false);
                }
            }
        }
    }

    private static class MonthAdapter extends FragmentPagerAdapter {
        MonthAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each month page is made from its position alone.
            return PersonalContentFragment.instance(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
