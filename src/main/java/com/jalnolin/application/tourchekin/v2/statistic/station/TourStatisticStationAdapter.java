/*
 * Fills a calendar grid for one month of station check-ins. The first ROW_NUM positions are header
 * cells taken from headArray, and each later position is one entry of dateNumberList. Cells whose
 * date index falls outside lastPosition..nextPostion are greyed and blank. In-range cells read
 * their TourCheckDay from checkDateList, offset by lastPosition. Days with user names are marked
 * selected, list up to two names and open CheckInListActivity when tapped. setData replaces all of
 * this state at once and redraws every cell.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListActivity;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListFragment;
import com.jalnolin.common.model.TourCheckDay;

import java.util.ArrayList;
import java.util.List;

public class TourStatisticStationAdapter extends RecyclerView.Adapter {

    /**
     * Grid width and number of header cells; a content position p maps to date index p - ROW_NUM.
     */
    static final int ROW_NUM = 7;
    static final int VIEW_HEAD = 0;
    static final int VIEW_CONTENT = 1;
    private final Activity mContext;
    /**
     * Selector colour list, so names and date text change colour when the cell's root is set
     * selected, because a selected ViewGroup passes that state to its children.
     */
    private final ColorStateList colorStateWhite ;
    private List<Integer> dateNumberList = new ArrayList<>();
    private String[] headArray = new String[ROW_NUM];
    /**
     * Inclusive date-index range of in-range days; checkDateList index 0 belongs to date index
     * lastPosition.
     */
    private int lastPosition = 0;
    private int nextPostion = 0;

    private List<Integer> dateNumberSelectList = new ArrayList<>();
    private List<TourCheckDay> checkDateList = new ArrayList<>();

    public TourStatisticStationAdapter(Activity context) {
        mContext = context;
        colorStateWhite = ContextCompat.getColorStateList(context, R.color.selector_white_black_text_select);
    }

    /**
     * Any view type other than VIEW_HEAD gets a date cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_HEAD:
                holder = new HeadVH(inflate(R.layout.item_inspection_date_plan_recyle_head));
                break;
            case VIEW_CONTENT:
            default:
                holder = new DateVH(inflate(R.layout.item_inspection_date_plan_recyle_content));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case VIEW_HEAD:
                HeadVH headVH = (HeadVH) holder;
                headVH.tvHead.setText(headArray[position]);
                break;
            case VIEW_CONTENT:
                DateVH dateVH = (DateVH) holder;
                // Holders are recycled, so selection and the click listener from an earlier bind
                // are cleared before this cell is styled.
                dateVH.linearRoot.setSelected(false);
                dateVH.linearRoot.setOnClickListener(null);
                // Example: position 9 gives date index 2.
                int dateNumber = dateNumberList.get(position - ROW_NUM);
                dateVH.tvDate.setText(String.valueOf(dateNumber));
                // Out-of-range cells get no TourCheckDay lookup, so checkDateList only needs to
                // cover lastPosition..nextPostion.
                if (position - ROW_NUM < lastPosition || position - ROW_NUM > nextPostion) {
                    dateVH.tvDate.setTextColor(Color.GRAY);
                    dateVH.tvDate.setBackground(null);
                    dateVH.tvExeUserOne.setText("");
                    dateVH.tvExeUserTwo.setText("");
                    dateVH.tvExeUserThree.setText("");
                } else {
                    // With no check-in data, in-range cells get only their date number and no
                    // names.
                    if (!checkDateList.isEmpty()) {
                        dateVH.tvExeUserOne.setTextColor(colorStateWhite);
                        dateVH.tvExeUserTwo.setTextColor(colorStateWhite);
                        dateVH.tvExeUserThree.setTextColor(colorStateWhite);
                        // Example: lastPosition 3 and position 12 give date index 5 and check-in
                        // index 2.
                        int newPositon = position - ROW_NUM - lastPosition;
                        TourCheckDay item = checkDateList.get(newPositon);
                        // a day with user names has check-ins
                        if (item.user_name == null || item.user_name.isEmpty()) {
                            dateVH.tvExeUserOne.setText("");
                            dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                            dateVH.tvExeUserTwo.setText("");
                            dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                            dateVH.tvExeUserFour.setVisibility(View.GONE);
                            dateVH.tvDate.setTextColor(Color.DKGRAY);
                        } else {
                            dateVH.tvDate.setTextColor(colorStateWhite);
                            dateVH.linearRoot.setSelected(true);
                            String[] split = item.user_name.split(",");
                            // "A" shows one name, "A,B" shows both, and three or more names show
                            // the first, hide the second and show tvExeUserFour instead.
                            switch (split.length) {
                                default:
                                    dateVH.tvExeUserOne.setText(split[0]);
                                    dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserTwo.setText(split[1]);
                                    dateVH.tvExeUserTwo.setVisibility(View.GONE);
                                    dateVH.tvExeUserFour.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    dateVH.tvExeUserOne.setText(split[0]);
                                    dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserTwo.setText(split[1]);
                                    dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserFour.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    dateVH.tvExeUserOne.setText(split[0]);
                                    dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserTwo.setText("");
                                    dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserFour.setVisibility(View.GONE);
                                    break;
                            }
                            // The listener is only set on days with users and is cleared at the
                            // start of each bind, so a reused empty cell has no listener.
                            dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The captured item is this cell's TourCheckDay and is handed
                                    // to the list screen as an extra.
                                    Intent intent = new Intent(mContext, CheckInListActivity.class);
                                    intent.putExtra(CheckInListFragment.CHECKIN_DATA, item);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Header count comes from headArray.length while binding offsets by ROW_NUM, so headArray
        // must hold exactly ROW_NUM labels for positions to line up.
        return dateNumberList.size() + headArray.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer division makes positions 0 to 6 headers and every later position a date cell.
        return position / ROW_NUM < 1 ? VIEW_HEAD : VIEW_CONTENT;
    }

    @NonNull
    private View inflate(@LayoutRes int resource) {
        // Inflated with no parent, so the item is not attached here; RecyclerView attaches it.
        return View.inflate(mContext, resource, null);
    }

    /**
     * Date and check-in lists are copied into lists the adapter owns, so later changes to the
     * caller's lists are not seen until the next call. headArray is kept by reference.
     */
    public void setData(int lastPosition,
                        int nextPostion,
                        List<Integer> dateNumberList,
                        String[] headArray,
                        List<TourCheckDay> planDateList) {

        this.lastPosition = lastPosition;
        this.nextPostion = nextPostion;
        this.dateNumberList.clear();
        this.dateNumberList.addAll(dateNumberList);
        this.headArray = headArray;
        this.dateNumberSelectList.clear();

        this.checkDateList.clear();
        this.checkDateList.addAll(planDateList);

        // Rebinds every cell, because the range and lists can all change together.
        notifyDataSetChanged();
    }

    class HeadVH extends RecyclerView.ViewHolder {

        public TextView tvHead;

        HeadVH(View itemView) {
            super(itemView);
            tvHead = (TextView) itemView.findViewById(R.id.tv_head);
        }
    }


    class DateVH extends RecyclerView.ViewHolder {

        public TextView tvDate;
        public TextView tvExeUserOne;
        public TextView tvExeUserTwo;
        public TextView tvExeUserThree;
        public TextView tvExeUserFour;
        public LinearLayout linearRoot;

        DateVH(View itemView) {
            super(itemView);
            linearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvExeUserOne   = (TextView) itemView.findViewById(R.id.tv_execute_user_one);
            tvExeUserTwo   = (TextView) itemView.findViewById(R.id.tv_execute_user_two);
            tvExeUserThree = (TextView) itemView.findViewById(R.id.tv_execute_user_three);
            tvExeUserFour  = (TextView) itemView.findViewById(R.id.tv_execute_user_four);
        }
    }

}
