/*
 * Shows a table of per-person statistics for a chosen period, for the whole company or for one
 * team. The user picks a team in the spinner, picks day, month or year in the radio group, and
 * steps the period back or forward with the two date buttons. Each of these paths recomputes the
 * shared startTime/endTime pair and offsetType, then calls showTime, which updates the two date
 * labels and asks the presenter for data that comes back through setData. presenter.start must
 * fill the presenter's now fields before any period is computed.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Statistics;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.common.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatisticsFragment extends MvpLceFragment<LinearLayout, List<Statistics>, StatisticsView, StatisticsPresenter> implements StatisticsView {

    /**
     * The generated view binder assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.table_recyclerView)
    RecyclerView table_recyclerView;
    @BindView(R.id.team_spinner)
    Spinner team_spinner;
    @BindView(R.id.day)
    RadioButton day;
    @BindView(R.id.month)
    RadioButton month;
    @BindView(R.id.year)
    RadioButton year;
    @BindView(R.id.data_group)
    RadioGroup data_group;
    @BindView(R.id.start_date_button)
    ImageButton start_date_button;
    @BindView(R.id.start_date_text)
    TextView start_date_text;
    @BindView(R.id.end_date_text)
    TextView end_date_text;
    @BindView(R.id.end_date_button)
    ImageButton end_date_button;

    StatisticsAdapter adapter;
    SpAdapter spinnerAdapter;
    List<CompanyStructure.Bean> teams = new ArrayList<>();
    String[] titles;
    /**
     * Period bounds in seconds since the epoch, computed in the local time zone: startTime is the
     * first instant of the period and endTime is the first instant after it.
     */
    long startTime, endTime;
    /**
     * Calendar pattern for the current granularity ("dd", "MM" or "yyyy"). The radio group sets
     * it, and offset passes it to DateUtil.offset when stepping.
     */
    String offsetType = "dd";
    /**
     * -1 means company-wide. It matches the id the presenter gives the first spinner entry, and it
     * routes requests to statisticsInfoCompany instead of statisticsInfoTeam.
     */
    long teamId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The Mosby base creates the presenter and attaches this view during super.onViewCreated,
        // so this call must come before presenter.start.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // start fills presenter.nowYear, nowMonth and nowDay, which every period calculation below
        // reads, and begins loading the team list for the spinner.
        presenter.start();
        spinnerAdapter = new SpAdapter(getContext());
        team_spinner.setAdapter(spinnerAdapter);
        team_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected team's id is stored in teamId so that later period changes keep
                // querying the same team. The request uses the period already held in
                // startTime/endTime.
                int team = spinnerAdapter.getData().get(position).getId();
                teamId = team;
                if (teamId != -1) {
                    presenter.statisticsInfoTeam(startTime, endTime, team);
                } else {
                    presenter.statisticsInfoCompany(startTime, endTime);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        data_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets offsetType and the period, formats the labels as yyyy.MM.dd and
                // calls showTime, which sends the request.
                Calendar calendar = Calendar.getInstance();
                switch (checkedId) {
                    case R.id.day:
                        offsetType = "dd";
                        String nowTimeDay = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, presenter.nowMonth, presenter.nowDay);
                        // Calendar months are zero-based, hence nowMonth - 1. set leaves the
                        // milliseconds as they were, and the division by 1000 discards them.
                        calendar.set(presenter.nowYear, presenter.nowMonth - 1, presenter.nowDay, 0, 0, 0);
                        startTime = calendar.getTimeInMillis() / 1000;
                        // Calendar is lenient by default, so on day 31 of a 31-day month, setting
                        // DATE to 32 gives the first day of the next month.
                        calendar.set(Calendar.DATE, presenter.nowDay + 1);
                        endTime = calendar.getTimeInMillis() / 1000;
                        showTime(nowTimeDay, nowTimeDay);
                        break;
                    case R.id.month:
                        offsetType = "MM";
                        String nowTimeMonth = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, presenter.nowMonth, presenter.nowDay);
                        // The month label starts at day 1 and ends today, while endTime still
                        // covers the whole month.
                        String startByMonth = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, presenter.nowMonth, 1);
                        calendar.set(presenter.nowYear, presenter.nowMonth - 1, 1, 0, 0, 0);
                        startTime = calendar.getTimeInMillis() / 1000;
                        // nowMonth is 1-based, so using it as the 0-based MONTH index lands on the
                        // first day of the next month. For nowMonth 12, index 12 rolls into
                        // January of the following year.
                        calendar.set(Calendar.MONTH, presenter.nowMonth);
                        endTime = calendar.getTimeInMillis() / 1000;
                        showTime(startByMonth, nowTimeMonth);
                        break;
                    case R.id.year:
                        offsetType = "yyyy";
                        String nowTimeYear = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, presenter.nowMonth, presenter.nowDay);
                        String startByYear = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, 1, 1);
                        calendar.set(presenter.nowYear, 0, 1, 0, 0, 0);
                        startTime = calendar.getTimeInMillis() / 1000;
                        // endTime is January 1 of the next year, so the query covers the whole
                        // current year while the label stops at today.
                        calendar.set(Calendar.YEAR, presenter.nowYear + 1);
                        endTime = calendar.getTimeInMillis() / 1000;
                        showTime(startByYear, nowTimeYear);
                        break;
                }
            }
        });
        // Six column headers, which StatisticsAdapter receives alongside the data rows.
        titles = new String[]{"序号", "姓名", "巡视\n签到", "消息\n确认", "缺陷\n登记", "活跃度"};
        adapter = new StatisticsAdapter(getContext(), titles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        table_recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip remeasuring itself when the adapter contents change.
        table_recyclerView.setHasFixedSize(true);
        table_recyclerView.setAdapter(adapter);
        // initial time
        Calendar calendar = Calendar.getInstance();
        // Sets today's day range as the starting period before the radio button is checked.
        calendar.set(presenter.nowYear, presenter.nowMonth - 1, presenter.nowDay, 0, 0, 0);
        startTime = calendar.getTimeInMillis() / 1000;
        calendar.set(Calendar.DATE, presenter.nowDay + 1);
        endTime = calendar.getTimeInMillis() / 1000;
        // If this changes the checked button, the radio listener runs: it sets offsetType to "dd",
        // recomputes today's range, fills the labels and sends the first statistics request.
        day.setChecked(true);
    }

    @Override
    public void setTeam(List<CompanyStructure.Bean> teams) {
        // Called by the presenter with the team list, whose first entry is the company-wide item
        // with id -1.
        spinnerAdapter.setData(teams);
    }

    @Override
    public void setData(List<Statistics> data) {
        adapter.setData(data);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter wraps its errors in exceptions carrying a fixed message, so that message
        // is what the error view shows.
        return e.getLocalizedMessage();
    }

    @Override
    public StatisticsPresenter createPresenter() {
        // The presenter comes from the Dagger component of the hosting activity. Any host other
        // than StatisticsActivity is cast to MonthReportManagerActivity, so any other host fails
        // with ClassCastException.
        if (getActivity() instanceof StatisticsActivity) {
            return ((StatisticsActivity) getActivity()).component.statisticsPresenter();
        }
        return ((MonthReportManagerActivity) getActivity()).getComponent().statisticsComponent().statisticsPresenter();
    }

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    /**
     * Requests data for the period held in startTime and endTime, not the label strings, so
     * callers must set those fields before calling.
     */
    public void showTime(String start, String end) {
        start_date_text.setText(start);
        end_date_text.setText(end);
        if (teamId != -1) {
            presenter.statisticsInfoTeam(startTime, endTime, teamId);
        } else {
            presenter.statisticsInfoCompany(startTime, endTime);
        }
    }

    @OnClick({R.id.start_date_button, R.id.end_date_button})
    void offset(View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        int offsetValue = v.getId() == R.id.start_date_button ? -1 : 1;
        // 开始时间
        Date DateByMonth = null;
        try {
            // The start label is the only record of the current anchor, so it must stay in
            // yyyy.MM.dd format for this parse to succeed.
            DateByMonth = sdf.parse(start_date_text.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DateUtil.offset receives the anchor, the unit pattern and -1 or +1. Its result becomes
        // the new anchor, split below into year, 1-based month and day.
        Date offsetStartTime = DateUtil.offset(DateByMonth, offsetType, offsetValue);

        Calendar c = Calendar.getInstance();
        c.setTime(offsetStartTime);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        String end = "";
        String start = "";
        // 判断下起止时间 不要输入未来时间
        switch (offsetType) {
            case "yyyy":
                // When the new year is the current year, the end label stops at today. Otherwise
                // it shows the date DateUtil.getYearLast returns for that year.
                if (year == presenter.nowYear) {
                    end = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, presenter.nowMonth, presenter.nowDay);
                } else {
                    String s = DateUtil.toString(offsetStartTime.getTime(), "yyyyMMdd");
                    long l = DateUtil.getYearLast(s);
                    end = DateUtil.toString(l, "yyyy.MM.dd");
                }
                start = DateUtil.toString(offsetStartTime.getTime(), "yyyy.MM.dd");

                // Resetting to January 1 at 00:00:00 makes startTime the start of the year
                // whatever the anchor's day was. endTime then moves one year on.
                c.set(Calendar.MONTH, 0);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                startTime = c.getTimeInMillis() / 1000;
                c.set(Calendar.YEAR, year + 1);
                endTime = c.getTimeInMillis() / 1000;
                showTime(start, end);
                break;
            case "MM":
                // Both year and month must match, since the same month number in another year is a
                // different month.
                if (year == presenter.nowYear && month == presenter.nowMonth) {
                    end = String.format(Locale.US, "%d.%02d.%02d", presenter.nowYear, presenter.nowMonth, presenter.nowDay);
                } else {
                    String s = DateUtil.toString(offsetStartTime.getTime(), "yyyyMMdd");
                    long l = DateUtil.lastday(s);
                    end = DateUtil.toString(l, "yyyy.MM.dd");
                }
                start = DateUtil.toString(offsetStartTime.getTime(), "yyyy.MM.dd");

                // The first day of the anchor's month at midnight, whatever day the anchor fell
                // on.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                startTime = c.getTimeInMillis() / 1000;
                // month is 1-based, so this moves to the first day of the next month
                c.set(Calendar.MONTH, month);
                endTime = c.getTimeInMillis() / 1000;
                showTime(start, end);
                break;
            case "dd":
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                startTime = c.getTimeInMillis() / 1000;
                // On the last day of a month, day + 1 rolls over into the next month, so endTime
                // is always one day after startTime.
                c.set(Calendar.DAY_OF_MONTH, day + 1);
                endTime = c.getTimeInMillis() / 1000;
                // In day mode both labels show the same date.
                showTime(DateUtil.toString(offsetStartTime.getTime(), "yyyy.MM.dd"), DateUtil.toString(offsetStartTime.getTime(), "yyyy.MM.dd"));
                break;
        }
    }
}
