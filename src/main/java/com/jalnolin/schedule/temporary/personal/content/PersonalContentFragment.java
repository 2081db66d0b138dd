/*
 * Shows one page of a schedule as a calendar grid of 7 columns by 6 rows in a RecyclerView, and
 * each day cell lists up to three station names. The fragment takes its presenter from the hosting
 * ScheduleReActivity's component and sizes cells from the activity's dimensions. It asks the
 * presenter to load the page index it was created with. The presenter answers through setData,
 * which hands a PersonalContentItem to the inner StationAdapter. A tap on a cell goes from VH to
 * the fragment and on to the presenter's itemDialog with the cell's position.
 */
package com.jalnolin.schedule.temporary.personal.content;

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

public class PersonalContentFragment
        extends MvpLceFragment<RecyclerView, PersonalContentItem, PersonalContentView, PersonalContentPresenter>
        implements PersonalContentView, RecyleItemClickListener ,View.OnTouchListener{
    /**
     * Each VH copies this listener when it is created. It must be set before the grid builds its
     * first holders, or those holders keep null and ignore taps.
     */
    private RecyleItemClickListener recyleItemClickListener;
    private StationAdapter teamContentAdapter;
    private PersonalContentComponent component;
    private ScheduleReActivity context;
    private int position;
    /**
     * height is the activity height less 136dp and width the activity width. Both are set in
     * onViewCreated before any holder is built, because VH and onCreateViewHolder size cells from
     * them.
     */
    private int height, width = 0;

    /**
     * Stores the page index in the arguments under "position", which Android keeps when it
     * re-creates the fragment. onViewCreated reads it back.
     */
    public static PersonalContentFragment instance(int position) {
        PersonalContentFragment fragment = new PersonalContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cast needs a ScheduleReActivity host. component must be ready here because Mosby
        // calls createPresenter from super.onViewCreated, which runs after this method.
        context = (ScheduleReActivity) getActivity();
        component = context.getScheduleReComponent().personalContentComponent();

        return inflater.inflate(R.layout.fragment_personal_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Unboxes the index written by instance(). A fragment created without arguments throws
        // here.
        position = (int) getArguments().get("position");

        // Example: if the activity is 1920px high and 136dp converts to 408px, height is 1512px,
        // so each of the 6 rows is 252px.
        height = (int) (context.getHeight() - Utils.convertDpToPixel(136, context));
       width = context.getWidth();

        // Mosby's loading/content/error base class finds these views in super.onViewCreated.
        // Hiding them leaves only the grid visible.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // Six spans in horizontal orientation fill each column top to bottom, so position % 6 is a
        // cell's row and position / 6 its column. The adapter's month-edge test relies on this
        // layout.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(6, LinearLayout.HORIZONTAL);
        gridLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setHasFixedSize(true);
        contentView.setLayoutManager(gridLayoutManager);
        contentView.addItemDecoration(new DividerGridItemDecoration(context));
        teamContentAdapter = new StationAdapter();
        contentView.setAdapter(teamContentAdapter);
        // Must happen before the first layout pass, since each VH copies the listener in its
        // constructor.
        teamContentAdapter.setOnItemClickListener(this);
        contentView.setOnTouchListener(this);

        // Loads as soon as the views are ready. Results arrive through setData.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Shows the exception's own localized message. pullToRefresh makes no difference.
        return e.getLocalizedMessage();
    }

    @Override
    public PersonalContentPresenter createPresenter() {
        // Relies on component having been set in onCreateView.
        return component.presenter();
    }

    @Override
    public void setData(PersonalContentItem data) {
        // Swaps the adapter's whole data set and redraws every cell, then hides the loading and
        // error views without animation.
        teamContentAdapter.setData(data);
        teamContentAdapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes the activity and this page's index. pullToRefresh is ignored, so a refresh loads
        // exactly like the first load.
        presenter.loadData(context, position);
    }

    /**
     * The view argument is ignored. Only the cell position reaches the presenter's itemDialog.
     */
    @Override
    public void OnItemClikListener(int view, int position) {
        presenter.itemDialog(context, position);
    }

    /**
     * Returning true marks each touch that reaches the grid itself as consumed, so RecyclerView's
     * own onTouchEvent never runs. Child cells still receive taps through normal dispatch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Binds a PersonalContentItem to calendar cells. mdate supplies each cell's day text, and its
     * size sets the number of cells. mgridContent supplies each cell's entries, whose station ids
     * are looked up in the activity's SchedulePersonalMode.mapStation.
     */
    class StationAdapter extends RecyclerView.Adapter<VH> {

        private PersonalContentItem data;
        /**
         * View types from getItemViewType: odd positions are GRAY, all others WHIT.
         */
        public static final int WHIT = 1;
        public static final int GRAY = 2;
        public static final int ONE = 1;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is one seventh of the activity width by one sixth of the grid height. For
            // example, 1080px by 1512px gives cells of 154 by 252px, since the division is
            // integer.
            View view = View.inflate(context, R.layout.schedule_persion_gridview_item, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(context.getWidth() / 7,
                    height / 6);
            view.setLayoutParams(layoutParams);
            VH vh;

            // The grey background is set once, at creation. This holds because RecyclerView only
            // reuses a holder for the same view type.
            switch (viewType) {
                case WHIT:
                    vh = new VH(view, recyleItemClickListener);
                    break;
                case GRAY:
                    view.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    vh = new VH(view, recyleItemClickListener);
                    break;
                default:
                    vh = new VH(view, recyleItemClickListener);
                    break;
            }
            return vh;
        }

        @Override
        public int getItemViewType(int position) {
            // Alternates by parity: position 4 gives WHIT, position 5 gives GRAY.
            switch (position % 2) {
                case 1:
                    return GRAY;
                default:
                    return WHIT;

            }
        }


        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Stored so VH.onClick can report the position of the latest bind.
            holder.position = position;
            // The layout params are applied only on a holder's first bind. Later binds of a
            // recycled holder keep them.
            if (!holder.isMeasure) {
                holder.itemView.setLayoutParams(holder.params);
                holder.tv_date.setLayoutParams(holder.params1);

                holder.tv1.setLayoutParams(holder.params2);
                holder.tv2.setLayoutParams(holder.params3);
                holder.tv3.setLayoutParams(holder.params4);
                holder.tv4.setLayoutParams(holder.params5);

                holder.isMeasure = true;
            }

                // Days of the neighbouring months are greyed out and show no stations
                if ((position % 6 == 0 && Integer.parseInt(data.mdate.get(position)) > 10)
                        || (position % 6 > 3 && Integer.parseInt(data.mdate.get(position)) < 15)) {

                    // Row 0 showing a day above 10, or row 4 or 5 showing a day below 15, takes
                    // this branch. For example, position 6 (row 0) with "28" and position 11 (row
                    // 5) with "3" both do. Every mdate entry must parse as an integer.
                    holder.tv_date.setTextColor(Color.parseColor("#ababab"));
                    holder.tv1.setText("");
                    holder.tv2.setText("");
                    holder.tv3.setText("");
                    holder.tv3.setVisibility(View.VISIBLE);
                    holder.tv4.setVisibility(View.GONE);
                } else {
                    holder.tv_date.setTextColor(Color.parseColor("#4f4f4f"));
                    // Entries are keyed by cell position. A missing key is handled the same as an
                    // empty list.
                    List<ScheduleContent> scheduleContents = data.mgridContent.get(position);
                    if (scheduleContents != null) {
                        // One to three entries fill tv1 to tv3 in order. Unused lines are cleared
                        // because a recycled holder may still show text from an earlier bind.
                        switch (scheduleContents.size()) {
                            case 0:
                                holder.tv1.setText("");
                                holder.tv2.setText("");
                                holder.tv3.setText("");
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv4.setVisibility(View.GONE);
                                break;
                            case 1:
                                holder.tv1.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(0).station).name);
                                holder.tv2.setText("");
                                holder.tv3.setText("");
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv4.setVisibility(View.GONE);
                                break;
                            case 2:
                                holder.tv1.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(0).station).name);
                                holder.tv2.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(1).station).name);
                                holder.tv3.setText("");
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv4.setVisibility(View.GONE);
                                break;
                            case 3:
                                holder.tv1.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(0).station).name);
                                holder.tv2.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(1).station).name);
                                holder.tv3.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(2).station).name);
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv4.setVisibility(View.GONE);
                                break;
                            // Four or more entries: tv3 is filled but hidden, and the square tv4
                            // is shown in its place. tv4's text is not set here.
                            default:
                                holder.tv1.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(0).station).name);
                                holder.tv2.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(1).station).name);
                                holder.tv3.setText(context.getPersonalMode().mapStation
                                        .get(scheduleContents.get(2).station).name);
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


            // The day text is set on every bind, after the branch above has chosen its colour.
            holder.tv_date.setText(data.mdate.get(position));

        }

        @Override
        public int getItemCount() {
            // Returns zero until the first setData, so nothing is bound before data arrives. Only
            // the size of mdate decides the cell count.
            return data == null ? 0 : data.mdate.size();
        }

        /**
         * Stores the listener on the fragment, where onCreateViewHolder reads it for each new VH.
         */
        public void setOnItemClickListener(RecyleItemClickListener recyleItemClickListener) {
            PersonalContentFragment.this.recyleItemClickListener = recyleItemClickListener;
        }

        /**
         * Does not notify the grid. The fragment's setData calls notifyDataSetChanged right after.
         */
        public void setData(PersonalContentItem data) {
            this.data = data;
        }
    }

    /**
     * Holds one cell's views and the layout params computed from the fragment's height and width.
     * It forwards clicks with its bound position.
     */
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyleItemClickListener recyleItemClickListener;
        int position;
        TextView tv_date;
        LinearLayout.LayoutParams params, params1, params2, params3, params4, params5;
        TextView tv1, tv2, tv3, tv4;

        /**
         * Stays false until onBindViewHolder first applies the params built below.
         */
        Boolean isMeasure = false;

        public VH(View view, RecyleItemClickListener recyleItemClickListener) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.schedule_persion_gridview_date);
            double mHeight = (height / 6 - Utils.convertDpToPixel(16, context)) / 4.5;
            params = new LinearLayout.LayoutParams(width / 7, height / 6);
            params1 = new LinearLayout.LayoutParams(width / 7,
                    (int) (mHeight * 1.5));
            // Puts 8dp above the date line.
            params1.topMargin = (int) Utils.convertDpToPixel(8, context);
            params2 = new LinearLayout.LayoutParams(width / 7,
                    (int) mHeight);
            params3 = new LinearLayout.LayoutParams(width / 7,
                    (int) mHeight);
            params4 = new LinearLayout.LayoutParams(width / 7,
                    (int) mHeight);
            // tv4 is a square one unit on each side, centred horizontally. onBindViewHolder shows
            // it only for four or more entries.
            params5 = new LinearLayout.LayoutParams((int) mHeight,
                    (int) mHeight);
            params5.gravity = Gravity.CENTER_HORIZONTAL;

            tv1 = (TextView) view.findViewById(R.id.schedule_persion_gridview_tv1);
            tv2 = (TextView) view.findViewById(R.id.schedule_persion_gridview_tv2);
            tv3 = (TextView) view.findViewById(R.id.schedule_persion_gridview_tv3);
            tv4 = (TextView) view.findViewById(R.id.schedule_persion_gridview_tv4);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the fixed view value 1 and the position from the latest bind. Nothing
            // happens if no listener was set before this holder was created.
            if (recyleItemClickListener != null) {
                recyleItemClickListener.OnItemClikListener(1, position);
            }
        }
    }
}
