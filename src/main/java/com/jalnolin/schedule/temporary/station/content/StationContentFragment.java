/*
 * Shows one month of station duty assignments as a calendar grid inside ScheduleReActivity. The
 * activity supplies the Dagger component, the screen size, and the station state whose name map
 * turns member ids into display names. On view creation the fragment builds a six-row horizontal
 * grid, routes the adapter's clicks back to itself, and asks the presenter to load the grid for
 * its page position. The presenter answers through setData, which hands a StationContentItem to
 * the adapter. Cell clicks travel from the view holder through the fragment to presenter.itemClick
 * with the cell position.
 */
package com.jalnolin.schedule.temporary.station.content;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.schedule.callbackinterfaceiewiew.RecyleItemClickListener;
import com.jalnolin.schedule.commonutils.DividerGridItemDecoration;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

public class StationContentFragment extends MvpLceFragment<RecyclerView, StationContentItem, StationContentView, StationContentPresenter> implements StationContentView
        , RecyleItemClickListener, View.OnTouchListener {
    /**
     * Host activity, cast in onCreateView; the adapter and holders read its size and station mode,
     * and the cast throws if the host is any other activity.
     */
    private ScheduleReActivity context;
    private StationAdapter teamContentAdapter;
    private StationContentComponent component;
    /**
     * Grid height in pixels: the activity height minus 136dp, with one sixth given to each row.
     */
    private int height;
    private int width;
    /**
     * Set through StationAdapter.setOnItemClickListener and copied into each view holder when that
     * holder is created.
     */
    private RecyleItemClickListener recyleItemClickListener;
    /**
     * Page index from the fragment arguments, passed to the presenter on every load.
     */
    private int position;

    /**
     * Stores the page position under the key that onViewCreated reads back; without these
     * arguments getArguments would return null there.
     */
    public static StationContentFragment instance(int position) {
        StationContentFragment fragment = new StationContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The component must exist before the presenter is requested, since createPresenter reads
        // it.
        context = (ScheduleReActivity) getActivity();
        component=context.getScheduleReComponent().stationContentComponent();
        return inflater.inflate(R.layout.fragment_personal_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base LCE fragment sets up contentView, loadingView, errorView and the presenter
        // here, so this call must run before those are touched below.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        position = (Integer) getArguments().get("position");
        width = context.getWidth();
        // Example: a 1920px tall activity at density 3 gives 1920 - 408 = 1512px of grid, so each
        // of the six rows is 252px.
        height = (int) (context.getHeight() - Utils.convertDpToPixel(136, context));
        // The fragment never shows the loading or error views itself; only the grid stays visible.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Six spans in horizontal orientation make six rows filled column by column, so position %
        // 6 is a cell's row and positions 0 to 5 form the first column.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.HORIZONTAL);
        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        contentView.setHasFixedSize(true);
        contentView.setLayoutManager(gridLayoutManager);
        contentView.addItemDecoration(new DividerGridItemDecoration(context));
        teamContentAdapter = new StationAdapter();
        contentView.setAdapter(teamContentAdapter);
        // This is set before the first layout pass creates holders, which matters because each
        // holder captures the listener at construction.
        teamContentAdapter.setOnItemClickListener((RecyleItemClickListener) this);
        contentView.setOnTouchListener(this);
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable throwable, boolean b) {
        return throwable.getLocalizedMessage();
    }

    @Override
    public StationContentPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void setData(StationContentItem data) {
        teamContentAdapter.setData(data);
        teamContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pull-to-refresh flag is ignored; every load asks the presenter for this page's grid.
        presenter.loadData(context, position);
    }

    @Override
    public void OnItemClikListener(int view, int position) {
        presenter.itemClick(context, position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch on the grid as handled by this listener.
        return true;
    }

    /**
     * Adapter over one StationContentItem: mdate supplies each cell's day label and mgridContent
     * the duty entries at the same position.
     */
    class StationAdapter extends RecyclerView.Adapter<VH> {
        private StationContentItem mdate;
        /**
         * View types: WHIT is 1 and GRAY is 2, which keeps white and grey cells in separate
         * recycle pools.
         */
        public static final int ONE = 1;
        public static final int WHIT = ONE;
        public static final int GRAY = ONE + ONE;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.schedule_persion_gridview_item, null);
            // Each cell is one seventh of the activity width and one sixth of the grid height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(context.getWidth() / 7, height / 6);
            inflate.setLayoutParams(layoutParams);
            VH vh;
            switch (viewType) {
                case WHIT:
                    vh = new VH(inflate, recyleItemClickListener);
                    break;
                case GRAY:
                    // The grey background is set only at creation; because grey cells have their
                    // own view type, a recycled holder never carries the wrong background.
                    inflate.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    vh = new VH(inflate, recyleItemClickListener);
                    break;
                default:
                    vh = new VH(inflate, recyleItemClickListener);
                    break;
            }
            return vh;
        }

        @Override
        public int getItemViewType(int position) {
            int flg;
            // Odd positions are grey and even ones white, so colours alternate down each column:
            // positions 0, 2 and 4 are white, and 1, 3 and 5 are grey.
            switch (position % 2) {
                case 1:
                    flg = GRAY;
                    break;
                default:
                    flg = WHIT;
                    break;
            }
            return flg;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Nothing is bound while the label list is empty; getItemCount already returns 0 in
            // that case, and also before setData.
            if (mdate.mdate.size() == 0) return;
            // Holder sizes never change, so the precomputed layout params are applied only once
            // per holder.
            if (!holder.isMeasure) {
                holder.itemView.setLayoutParams(holder.params);
                holder.tv_date.setLayoutParams(holder.params1);
                holder.tv1.setLayoutParams(holder.params2);
                holder.tv2.setLayoutParams(holder.params3);
                holder.tv3.setLayoutParams(holder.params4);
                holder.tv4.setLayoutParams(holder.params5);
                holder.isMeasure = true;
            }
            // Kept for onClick, which reports this position.
            holder.position = position;
            // Days above 10 in the first row or below 15 in the last two rows belong to a neighbouring month
            if ((position % 6 == 0 && !mdate.mdate.get(position).isEmpty() &&
                    Integer.parseInt(mdate.mdate.get(position)) > 10) || (position % 6 > 3 &&
                    !mdate.mdate.get(position).isEmpty() && Integer.parseInt(mdate.mdate.get(position)) < 15)) {
                // Examples: position 12 (row 0) labelled 29 is greyed, and position 16 (row 4)
                // labelled 3 is greyed, but position 16 labelled 20 is not. Empty labels skip the
                // parse and take the normal branch. Greyed cells show no names.
                holder.tv_date.setTextColor(Color.parseColor("#ababab"));
                holder.tv1.setText("");
                holder.tv2.setText("");
                holder.tv3.setText("");
                holder.tv3.setVisibility(View.VISIBLE);
                holder.tv4.setVisibility(View.GONE);
            } else {
                holder.tv_date.setTextColor(Color.parseColor("#4f4f4f"));
                // Entries are looked up by the same position as the label; a missing list is shown
                // like an empty one.
                List<ScheduleContent> scheduleContents = mdate.mgridContent.get(position);
                if (scheduleContents != null) {
                    // Up to three entries fill tv1 to tv3 in order; names come from the activity's
                    // station mode nameMap, keyed by each entry's member.
                    switch (scheduleContents.size()) {
                        case 0:
                            holder.tv1.setText("");
                            holder.tv2.setText("");
                            holder.tv3.setText("");
                            holder.tv3.setVisibility(View.VISIBLE);
                            holder.tv4.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.tv1.setText(context.getStaionMode().nameMap.get(scheduleContents.get(0).member).name);
                            holder.tv2.setText("");
                            holder.tv3.setText("");
                            holder.tv3.setVisibility(View.VISIBLE);
                            holder.tv4.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.tv1.setText(context.getStaionMode().nameMap.get(scheduleContents.get(0).member).name);
                            holder.tv2.setText(context.getStaionMode().nameMap.get(scheduleContents.get(1).member).name);
                            holder.tv3.setText("");
                            holder.tv3.setVisibility(View.VISIBLE);
                            holder.tv4.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder.tv1.setText(context.getStaionMode().nameMap.get(scheduleContents.get(0).member).name);
                            holder.tv2.setText(context.getStaionMode().nameMap.get(scheduleContents.get(1).member).name);
                            holder.tv3.setText(context.getStaionMode().nameMap.get(scheduleContents.get(2).member).name);
                            holder.tv3.setVisibility(View.VISIBLE);
                            holder.tv4.setVisibility(View.GONE);
                            break;
                        default:
                            // With four or more entries the first three names are set, but tv3 is
                            // hidden and tv4 shown in its place, so only two names stay visible
                            // alongside tv4.
                            holder.tv1.setText(context.getStaionMode().nameMap.get(scheduleContents.get(0).member).name);
                            holder.tv2.setText(context.getStaionMode().nameMap.get(scheduleContents.get(1).member).name);
                            holder.tv3.setText(context.getStaionMode().nameMap.get(scheduleContents.get(2).member).name);
                            holder.tv3.setVisibility(View.GONE);
                            holder.tv4.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    holder.tv1.setText("");
                    holder.tv2.setText("");
                    holder.tv3.setText("");
                    holder.tv3.setVisibility(View.VISIBLE);
                    holder.tv4.setVisibility(View.GONE);
                }
            }
            // The label is set after either branch has chosen its colour.
            holder.tv_date.setText(mdate.mdate.get(position));

        }

        @Override
        public int getItemCount() {
            // Zero until setData has been called.
            return mdate == null ? 0 : mdate.mdate.size();
        }

        public void setOnItemClickListener(RecyleItemClickListener recyleItemClickListener) {
            // Writes the fragment's field rather than an adapter field, so holders created
            // afterwards pick the listener up.
            StationContentFragment.this.recyleItemClickListener = recyleItemClickListener;
        }

        public void setData(StationContentItem data) {
            this.mdate = data;
        }
    }

    /**
     * Holds one cell's date and name views, plus layout params sized from the fragment's width and
     * height.
     */
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_date;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        /**
         * Updated on each bind so that clicks report the currently bound cell.
         */
        int position;
        /**
         * Becomes true after bind applies the params, so they are applied once per holder.
         */
        Boolean isMeasure = false;
        LinearLayout.LayoutParams params;
        LinearLayout.LayoutParams params1;
        LinearLayout.LayoutParams params2;
        LinearLayout.LayoutParams params3;
        LinearLayout.LayoutParams params4;
        LinearLayout.LayoutParams params5;
        private RecyleItemClickListener recyleItemClickListener;

        public VH(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            double mHeight = (height / 6 - Utils.convertDpToPixel(16, context)) / 4.5;
            params = new LinearLayout.LayoutParams(width / 7, height / 6);
            params1 = new LinearLayout.LayoutParams(width / 7, (int) (mHeight * 1.5));
            params1.topMargin = (int) Utils.convertDpToPixel(8, context);
            params2 = new LinearLayout.LayoutParams(width / 7, (int) mHeight);
            params3 = new LinearLayout.LayoutParams(width / 7, (int) mHeight);
            params4 = new LinearLayout.LayoutParams(width / 7, (int) mHeight);
            // tv4 gets a square one unit on each side, centred horizontally.
            params5 = new LinearLayout.LayoutParams((int) mHeight, (int) mHeight);
            params5.gravity = Gravity.CENTER_HORIZONTAL;
            tv_date = (TextView) itemView.findViewById(R.id.schedule_persion_gridview_date);
            tv1 = (TextView) itemView.findViewById(R.id.schedule_persion_gridview_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.schedule_persion_gridview_tv2);
            tv3 = (TextView) itemView.findViewById(R.id.schedule_persion_gridview_tv3);
            tv4 = (TextView) itemView.findViewById(R.id.schedule_persion_gridview_tv4);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyleItemClickListener != null) {
                // Always passes 1 as the view argument, which the fragment ignores.
                recyleItemClickListener.OnItemClikListener(1, position);
            }
        }
    }


}
