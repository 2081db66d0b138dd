/*
 * Shows one page of the working-time schedule as a name column beside a horizontal grid of day and
 * subtotal columns. onCreateView fetches the activity and its component, and onViewCreated sizes
 * the cells and wires both adapters before loadData asks the presenter for this page. The
 * presenter replies through setData for the grid and setNameData for the names. Both lists use
 * cell() with one cellHeight, so names line up with grid rows.
 */
package com.jalnolin.schedule.temporary.time.content;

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
import com.jalnolin.schedule.commonutils.DividerGridItemDecoration;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.temporary.time.ScheduleTimeMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the working-time schedule: up to seven people as rows (names on the left), the days
 * and subtotals as columns, each cell the hours worked.
 */
public class TimeContentFragment extends MvpLceFragment<RecyclerView, List<TimeContentMode>, TimeContentView, TimeContentPresenter>
        implements TimeContentView {
    /**
     * People per page; the row count of each page relies on it.
     */
    private static final int ROWS_PER_PAGE = 7;

    private ScheduleReActivity context;
    private TimeContentComponent component;
    private RecyclerView mNameList;
    /**
     * Zero-based page number, read from the "position" argument in onViewCreated.
     */
    private int position;
    /**
     * Rows on this page: the header plus this page's people.
     */
    private int cloum;
    private int cellWidth;
    private int cellHeight;
    private final List<TimeContentMode> mItems = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    public static TimeContentFragment instance(int position) {
        TimeContentFragment fragment = new TimeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (ScheduleReActivity) getActivity();
        // Fetched here, before onViewCreated runs, because createPresenter reads it.
        component = context.getScheduleReComponent().timeContentComponent();
        return inflater.inflate(R.layout.fragment_time_content, container, false);
    }

    @Override
    public TimeContentPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        position = getArguments().getInt("position");
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        ScheduleTimeMode mode = context.getTimeMode();
        // The last page keeps only the leftover people plus the header; e.g. 10 names over
        // pageSize 2 gives page 1 10 - 7 + 1 = 4 rows, and every other page gets 8.
        cloum = position == mode.pageSize - 1 ? mode.userName.size() - position * ROWS_PER_PAGE + 1 : ROWS_PER_PAGE + 1;
        cellWidth = context.getWidth() / 6;
        // Splits 70% of the height over eight rows even on a short last page, e.g. 1920 * 0.7 =
        // 1344, / 8 = 168, so row height matches across pages.
        cellHeight = (int) (context.getHeight() * 0.7f) / (ROWS_PER_PAGE + 1);
        mNameList = (RecyclerView) view.findViewById(R.id.schedule_time_names);
        mNameList.setLayoutManager(new LinearLayoutManager(context));
        mNameList.setAdapter(new NameAdapter());
        // Each span is a row, so equal cells fill a column top to bottom before the next, and
        // mItems must give each column's header followed by its person cells; max keeps the span
        // count positive.
        contentView.setLayoutManager(new StaggeredGridLayoutManager(Math.max(cloum, 1), StaggeredGridLayoutManager.HORIZONTAL));
        contentView.addItemDecoration(new DividerGridItemDecoration(context));
        contentView.setAdapter(new CellAdapter());
        // Asks for data at once; the loading and error views were hidden above.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<TimeContentMode> data) {
        mItems.clear();
        mItems.addAll(data);
        contentView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setNameData(List<String> list) {
        mNames.clear();
        mNames.addAll(list);
        mNameList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes the whole time mode with the page and row count so the presenter can cut out this
        // page.
        presenter.loadData(context.getTimeMode(), context, position, cloum);
    }

    private TextView cell(ViewGroup parent, int width) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(width, cellHeight));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(12);
        text.setTextColor(Color.parseColor("#333333"));
        return text;
    }

    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cell(parent, cellWidth)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TimeContentMode item = mItems.get(position);
            TextView text = (TextView) holder.itemView;
            // Every branch sets its own background because recycled cells keep the last one they
            // had.
            if (item.itemType == ScheduleItemType.TOP_WEEK_LIST) {
                text.setText(item.weekDay.day + "\n" + item.weekDay.dayweek);
                text.setBackgroundColor(Color.parseColor("#f0f0f0"));
            } else if (item.itemType == ScheduleItemType.TIME_COUNT) {
                text.setText(item.timeCount);
                text.setBackgroundColor(Color.parseColor("#e3f2fd"));
            } else {
                text.setText(item.timeGrid);
                text.setBackgroundColor(Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cell(parent, ViewGroup.LayoutParams.MATCH_PARENT)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The first row faces the date header.
            ((TextView) holder.itemView).setText(position == 0 ? "" : mNames.get(position - 1));
        }

        @Override
        public int getItemCount() {
            // Shows no rows until names arrive, so a blank header row never shows alone; otherwise
            // one extra row faces the header.
            return mNames.isEmpty() ? 0 : mNames.size() + 1;
        }
    }
}
