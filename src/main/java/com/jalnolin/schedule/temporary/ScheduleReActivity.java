/*
 * Hosts the schedule pages under one tab strip and keeps the state they share, in a fixed order of
 * steps. onUserComponentSetup builds the Dagger subcomponent. onCreateImpl then injects the
 * presenter and starts it, and the presenter's notifyChild callback builds the pager once the
 * teams are known. Pages read teams, the month, the edit flags and each other's loaded data
 * through this activity's getters and setters. After a save they are found again by their pager
 * tags and marked for reload. Pressing back while the editor has unsaved changes goes to
 * presenter.saveData instead of closing.
 */
package com.jalnolin.schedule.temporary;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.schedule.temporary.edit.ScheduleEditFragment;
import com.jalnolin.schedule.temporary.edit.ScheduleEditMode;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalFragment;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalMode;
import com.jalnolin.schedule.temporary.station.ScheduleStationFragment;
import com.jalnolin.schedule.temporary.station.ScheduleStationMode;
import com.jalnolin.schedule.temporary.team.ScheduleTeamFragment;
import com.jalnolin.schedule.temporary.team.ScheduleTeamMode;
import com.jalnolin.schedule.temporary.time.ScheduleTimeFragment;
import com.jalnolin.schedule.temporary.time.ScheduleTimeMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The duty schedule: the team's schedule by station, by team, by working time and by person, and
 * the schedule editor, as pages under one set of tabs. It holds what the pages share: the user's
 * teams, the edit permission, each page's loaded data and the month shown.
 */
public class ScheduleReActivity extends BaseUserActivity implements ScheduleReContract.View {
    /**
     * Page positions must follow the order of titles in R.array.schedule_tabs, since getItem maps
     * a position to its fragment by these numbers.
     */
    private static final int PAGE_STATION = 0;
    private static final int PAGE_TEAM = 1;
    private static final int PAGE_TIME = 2;
    private static final int PAGE_PERSONAL = 3;
    private static final int PAGE_EDIT = 4;

    /**
     * Set by mScheduleReComponent.inject in onCreateImpl and null before then, so the team getters
     * that delegate to it must not run earlier.
     */
    @Inject
    ScheduleRePresenter presenter;

    /**
     * Built with this activity as the presenter's view; pages take their own subcomponents from it
     * through getScheduleReComponent.
     */
    private ScheduleReComponent mScheduleReComponent;
    private ViewPager mViewPager;
    /**
     * The loading cover over the pages; the team page reads its visibility.
     */
    public View loadingView;
    /**
     * Tags under which the pager keeps its pages in the fragment manager, by page.
     */
    public List<String> tagList = new ArrayList<>();
    /**
     * True while the editor is in edit (not view) mode.
     */
    public boolean isEdit = false;

    /**
     * Each page's last loaded data, kept here so the pages can share it; a non-empty
     * mEditMode.changeID marks unsaved editor changes, which onBackPressed checks.
     */
    private ScheduleEditMode mEditMode = new ScheduleEditMode();
    private ScheduleStationMode mStationMode = new ScheduleStationMode();
    private SchedulePersonalMode mPersonalMode = new SchedulePersonalMode();
    private ScheduleTimeMode mTimeMode = new ScheduleTimeMode();
    private ScheduleTeamMode mTeamMode = new ScheduleTeamMode();

    /**
     * Whether the user may change the schedule; setCanChange stores null as false.
     */
    private Boolean mCanChange = false;
    private boolean mIsManager = false;
    /**
     * The month shown: its day count, month 1-12 and year; onCreateImpl starts them at the current
     * month.
     */
    private int mDays;
    private int mMonth;
    private int mYear;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // onCreateImpl calls inject on this component, so the component must be set here before
        // that runs.
        mScheduleReComponent = userComponent.scheduleReComponent(new ScheduleRePresenterModule(this));
    }

    @Override
    protected void onSetupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is set up: no layout, no injection, so presenter and
        // loadingView stay null.
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_schedule_re);
            loadingView = findViewById(R.id.schedule_loading);
            mViewPager = (ViewPager) findViewById(R.id.schedule_pager);
            Calendar now = Calendar.getInstance();
            mYear = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 gives 1-12; March is 2 and becomes 3.
            mMonth = now.get(Calendar.MONTH) + 1;
            mScheduleReComponent.inject(this);
            // presenter.start loads the teams; notifyChild is the callback that then builds the
            // pages.
            presenter.start();
        }
    }

    public ScheduleReComponent getScheduleReComponent() {
        return mScheduleReComponent;
    }

    @Override
    public void setPresenter(ScheduleReContract.Presenter presenter) {
        // The injected presenter is this one; it registers itself while it is built.
    }

    @Override
    public ScheduleReActivity getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // loadingView is null when onCreateImpl skipped setup because no session was started.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disMissLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The teams are known: the pages can load.
     */
    @Override
    public void notifyChild() {
        disMissLoading();
        initView();
    }

    @Override
    public void initView() {
        // Repeated notifyChild calls return here, so the adapter and its pages are not built
        // twice.
        if (mViewPager.getAdapter() != null) {
            return;
        }
        final String[] titles = getResources().getStringArray(R.array.schedule_tabs);
        tagList.clear();
        for (int i = 0; i < titles.length; i++) {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>" by
            // default; recording the same strings lets page() find a fragment without holding it.
            // With pager id 123, page 2 is "android:switcher:123:2".
            tagList.add("android:switcher:" + mViewPager.getId() + ":" + i);
        }
        // With five tabs the limit is 4, so all pages stay alive while swiping and their fragments
        // remain findable by tag for the refresh calls.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case PAGE_STATION:
                        return ScheduleStationFragment.instance();
                    case PAGE_TEAM:
                        return ScheduleTeamFragment.instances();
                    case PAGE_TIME:
                        return ScheduleTimeFragment.instance();
                    case PAGE_PERSONAL:
                        return SchedulePersonalFragment.instance();
                    default:
                        // PAGE_EDIT and any higher position get the editor.
                        return ScheduleEditFragment.instance();
                }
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
        ((TabLayout) findViewById(R.id.schedule_tabs)).setupWithViewPager(mViewPager);
    }

    /**
     * Null when the pages are not built yet (tagList empty), when the position is out of range, or
     * when that page's fragment does not exist yet.
     */
    private Fragment page(int position) {
        return position < tagList.size() ? getSupportFragmentManager().findFragmentByTag(tagList.get(position)) : null;
    }

    /**
     * A schedule was saved: the viewing pages reload when next shown.
     */
    @Override
    public void onSaveSuccess(Boolean success) {
        // instanceof also skips a null page; reFresh only marks a page, and it reloads when next
        // made visible (see SchedulePersonalFragment.setUserVisibleHint).
        Fragment station = page(PAGE_STATION);
        if (station instanceof ScheduleStationFragment) {
            ((ScheduleStationFragment) station).reFresh();
        }
        Fragment team = page(PAGE_TEAM);
        if (team instanceof ScheduleTeamFragment) {
            ((ScheduleTeamFragment) team).reFresh();
        }
        Fragment time = page(PAGE_TIME);
        if (time instanceof ScheduleTimeFragment) {
            ((ScheduleTimeFragment) time).reFresh();
        }
        Fragment personal = page(PAGE_PERSONAL);
        if (personal instanceof SchedulePersonalFragment) {
            ((SchedulePersonalFragment) personal).reFresh();
        }
    }

    /**
     * The duty modes changed (true): the viewing pages reload them when next shown.
     */
    @Override
    public void onSaveDutySuccess(Boolean success) {
        // A null or false result means nothing changed, so no page is marked.
        if (success == null || !success) {
            return;
        }
        Fragment station = page(PAGE_STATION);
        if (station instanceof ScheduleStationFragment) {
            ((ScheduleStationFragment) station).reFreshDuty();
        }
        Fragment team = page(PAGE_TEAM);
        if (team instanceof ScheduleTeamFragment) {
            ((ScheduleTeamFragment) team).reFreshDuty();
        }
        Fragment time = page(PAGE_TIME);
        if (time instanceof ScheduleTimeFragment) {
            ((ScheduleTimeFragment) time).reFreshDuty();
        }
        Fragment personal = page(PAGE_PERSONAL);
        if (personal instanceof SchedulePersonalFragment) {
            ((SchedulePersonalFragment) personal).reFreshDuty();
        }
    }

    /**
     * Switches the editor between edit and view mode.
     */
    public void changeEdit(Boolean edit) {
        // A null argument counts as view mode; the editor page is told only if it exists.
        isEdit = edit != null && edit;
        Fragment editPage = page(PAGE_EDIT);
        if (editPage instanceof ScheduleEditFragment) {
            ((ScheduleEditFragment) editPage).changeEdit(isEdit);
        }
    }

    /**
     * Edits that are not saved yet are offered for saving before leaving.
     */
    @Override
    public void onBackPressed() {
        // Unsaved editor changes: the back press is consumed and passed to presenter.saveData, so
        // the activity stays open. Without a presenter (no session) the activity closes.
        if (presenter != null && !mEditMode.changeID.isEmpty()) {
            presenter.saveData();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setCanChange(Boolean canChange) {
        mCanChange = canChange != null && canChange;
    }

    public Boolean getChangeAccess() {
        return mCanChange;
    }

    @Override
    public void setIsManager(boolean isManager) {
        mIsManager = isManager;
    }

    public boolean getIsManager() {
        return mIsManager;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * These team getters delegate to the presenter, so they need the injection from onCreateImpl.
     */
    public List<Team> getTeamList() {
        return presenter.getTeams();
    }

    public Map<Long, Team> getTeamMap() {
        return presenter.getTeamMap();
    }

    public String[] getTeamItems() {
        return presenter.getTeamItems();
    }

    public long getTeam() {
        return presenter.getTeam();
    }

    public long getCompany() {
        return presenter.getCompany();
    }

    public ScheduleEditMode getEditMode() {
        return mEditMode;
    }

    /**
     * Pages store their loaded data through these setters, for example
     * SchedulePersonalFragment.setData calls setPersonalMode; the getters hand back that same
     * object.
     */
    public void setEditMode(ScheduleEditMode editMode) {
        mEditMode = editMode;
    }

    public ScheduleStationMode getStaionMode() {
        return mStationMode;
    }

    public void setStaionMode(ScheduleStationMode stationMode) {
        mStationMode = stationMode;
    }

    public SchedulePersonalMode getPersonalMode() {
        return mPersonalMode;
    }

    public void setPersonalMode(SchedulePersonalMode personalMode) {
        mPersonalMode = personalMode;
    }

    public ScheduleTimeMode getTimeMode() {
        return mTimeMode;
    }

    public void setTimeMode(ScheduleTimeMode timeMode) {
        mTimeMode = timeMode;
    }

    public ScheduleTeamMode getTeamMode() {
        return mTeamMode;
    }

    public void setTeamMode(ScheduleTeamMode teamMode) {
        mTeamMode = teamMode;
    }

    /**
     * Changes only the day count; month and year keep their values.
     */
    public void setDays(int days) {
        mDays = days;
    }

    /**
     * The month shown: its number of days, its month (1-12) and year.
     */
    public void setDays(int days, int month, int year) {
        mDays = days;
        mMonth = month;
        mYear = year;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    /**
     * Each call fills a new DisplayMetrics from the default display, so getWidth and getHeight
     * report the display's size at the time of the call.
     */
    private DisplayMetrics metrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }
}
