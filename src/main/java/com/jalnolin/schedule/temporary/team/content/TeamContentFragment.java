/*
 * Shows one page of the team schedule as two lists side by side: mStationList draws the station
 * names down the left and contentView draws a horizontal grid of day columns. onCreateView fetches
 * the activity and its component, and onViewCreated sizes the cells and wires both adapters before
 * loadData asks the presenter for this page. The presenter answers through the two setData
 * methods, which refill mItems and mStations and refresh their lists. Both lists build their cells
 * with cell() at the same cellHeight, so name rows line up with grid rows.
 */
package com.jalnolin.schedule.temporary.team.content;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.schedule.commonutils.DividerGridItemDecoration;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.temporary.team.ScheduleTeamMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the team schedule: up to seven stations as rows (names on the left) and the days of
 * the month as columns, each column headed by its date; a cell lists that day's duties.
 */
public class TeamContentFragment extends MvpLceFragment<RecyclerView, List<ContentIteam>, TeamContentView, TeamContentPresenter>
        implements TeamContentView {
    /**
     * Stations per page; the row count and the station index passed on clicks both assume this
     * same size.
     */
    private static final int ROWS_PER_PAGE = 7;

    private ScheduleReActivity context;
    private TeamContentComponent component;
    private RecyclerView mStationList;
    /**
     * Zero-based page number, read from the "position" argument in onViewCreated.
     */
    private int posi;
    /**
     * Rows of the grid on this page: the date header plus its stations.
     */
    private int cloum;
    private int cellWidth;
    private int cellHeight;
    private final List<ContentIteam> mItems = new ArrayList<>();
    private final List<String> mStations = new ArrayList<>();

    public static TeamContentFragment instance(int position) {
        TeamContentFragment fragment = new TeamContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as a field because presenter calls, dutyText and the cell sizes all read the
        // activity; the cast means the host must be a ScheduleReActivity.
        context = (ScheduleReActivity) getActivity();
        // Fetched here, before onViewCreated runs, because createPresenter reads it.
        component = context.getScheduleReComponent().teamContentComponent();
        return inflater.inflate(R.layout.fragment_team_content, container, false);
    }

    @Override
    public TeamContentPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        posi = getArguments().getInt("position");
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        ScheduleTeamMode mode = context.getTeamMode();
        // The last page holds only the leftover stations plus the header row; e.g. 17 stations
        // over pagerSize 3 gives page 2 17 - 14 + 1 = 4 rows, and every other page gets 8.
        cloum = posi == mode.pagerSize - 1 ? mode.userStation.size() - posi * ROWS_PER_PAGE + 1 : ROWS_PER_PAGE + 1;
        // Each cell is a sixth of the activity width, e.g. 1080 gives 180.
        cellWidth = context.getWidth() / 6;
        // Splits 70% of the height over eight rows even on a short last page, e.g. 1920 * 0.7 =
        // 1344, / 8 = 168, so rows keep one height on every page.
        cellHeight = (int) (context.getHeight() * 0.7f) / (ROWS_PER_PAGE + 1);
        mStationList = (RecyclerView) view.findViewById(R.id.schedule_team_recyle_staiton);
        mStationList.setLayoutManager(new LinearLayoutManager(context));
        mStationList.setAdapter(new StationAdapter());
        // Each span is a row, so equal-size items fill one day column top to bottom before the
        // next, and mItems must list each day's header followed by its station cells; max keeps
        // the span count positive.
        contentView.setLayoutManager(new StaggeredGridLayoutManager(Math.max(cloum, 1), StaggeredGridLayoutManager.HORIZONTAL));
        contentView.addItemDecoration(new DividerGridItemDecoration(context));
        contentView.setAdapter(new CellAdapter());
        // Asks for data at once instead of showing a loading state, which the setVisibility calls
        // above hide.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<ContentIteam> data) {
        mItems.clear();
        mItems.addAll(data);
        contentView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setData(List<String> userStation, List<Long> YMD) {
        // Fills the left column; StationAdapter reads mStations shifted by one for the header row.
        mStations.clear();
        mStations.addAll(userStation);
        mStationList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes the page and its row count so the presenter builds just this page's cells.
        presenter.loadData(posi, cloum, context);
    }

    /**
     * Builds a fixed-height centred label; the station list passes MATCH_PARENT as the width,
     * while grid cells use cellWidth.
     */
    private TextView cell(ViewGroup parent, int width) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(width, cellHeight));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(12);
        text.setTextColor(Color.parseColor("#333333"));
        return text;
    }

    /**
     * Adds one line per entry with a positive duty: the duty's name from scheduleModeMap, or the
     * number itself when unmapped, prefixed by the member's name when memberMap has them. E.g.
     * duties 0, 3 and 5, with 3 mapped to "Day" for a known member and 5 unmapped, give that
     * member's name plus " Day", a newline, then "5"; an empty list gives "".
     */
    private String dutyText(List<ScheduleContent> contents) {
        StringBuilder sb = new StringBuilder();
        for (ScheduleContent content : contents) {
            if (content.duty <= 0) {
                continue;
            }
            ScheduleDutyMode mode = context.getTeamMode().scheduleModeMap.get(content.duty);
            String name = mode != null ? mode.name : String.valueOf(content.duty);
            // Adds a newline only between entries, so none leads or trails.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            com.jalnolin.common.model.SysUser user = context.getTeamMode().memberMap.get(content.member);
            sb.append(user != null ? user.name + " " + name : name);
        }
        return sb.toString();
    }

    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cell(parent, cellWidth)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ContentIteam item = mItems.get(position);
            TextView text = (TextView) holder.itemView;
            // Header cells drop any click listener because a recycled view may still carry one
            // from a duty cell.
            if (item.itemType == ScheduleItemType.TOP_WEEK_LIST) {
                text.setText(item.weekDay.day + "\n" + item.weekDay.dayweek);
                text.setBackgroundColor(Color.parseColor("#f0f0f0"));
                text.setOnClickListener(null);
            } else {
                text.setText(dutyText(item.scheduleContent));
                text.setBackgroundColor(Color.WHITE);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time so it matches the current list; it
                        // indexes mItems, headers included.
                        presenter.dialogScheduleInfo(context, holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cell(parent, ViewGroup.LayoutParams.MATCH_PARENT)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            // The first row faces the date header.
            if (position == 0) {
                // Cleared as well because this view may be recycled from a station row that had
                // text and a listener.
                text.setText("");
                text.setOnClickListener(null);
                return;
            }
            text.setText(mStations.get(position - 1));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the row into an index over all stations: posi * 7 plus the row, minus
                    // one for the header; e.g. page 1, row 3 gives 7 + 3 - 1 = 9.
                    presenter.dialogStationInfo(context, posi * ROWS_PER_PAGE + holder.getAdapterPosition() - 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Shows no rows until stations arrive, so a lone blank header row never appears.
            return mStations.isEmpty() ? 0 : mStations.size() + 1;
        }
    }
}
