/*
 * Shows check-ins as a newest-first list grouped by day. setData sorts the list by time,
 * descending, and replaces the adapter's contents. onBindViewHolder compares each row's formatted
 * date with the previous row's to decide whether that row shows a date header. Each row's tag
 * records which header case applied, and its content description holds the day string. Tapping a
 * row opens CheckInDetailActivity for that check-in. Times are stored in seconds and are
 * multiplied by 1000 before formatting.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.TourCheckIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckInListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Replaced, not copied, by setData; it starts empty, so getItemCount returns 0 before the
     * first load.
     */
    List<TourCheckIn> mList = new ArrayList<>();
    long currTime = System.currentTimeMillis()/1000;
    private Activity context;
    /**
     * Row tags set in onBindViewHolder: 1 for the first row, 2 for a row that starts a new day,
     * and 3 for a row on the same day as the row above it.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = FIRST_STICKY_VIEW + 1;
    public static final int NONE_STICKY_VIEW = HAS_STICKY_VIEW + 1;

    public CheckInListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order too. The comparator
     * returns rhs minus lhs, so larger times come first: times 200 and 100 end up ordered 200,
     * 100.
     */
    public void setData(List<TourCheckIn> list) {
        Collections.sort(list, new Comparator<TourCheckIn>() {
            @Override
            public int compare(TourCheckIn lhs, TourCheckIn rhs) {
                long lhsDate = lhs.time;
                long rhsDate = rhs.time;
                return  (int)(rhsDate-lhsDate);
            }
        });
        this.mList = list;
        // Full refresh; every previously bound position is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.check_in_mine_item, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only returns RecyclerViewHolder, so holders from this adapter always
        // pass this check.
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

            final TourCheckIn tourCheckIn = mList.get(position);

            // time is in seconds; multiplying by 1000L, a long, converts it to milliseconds for
            // the formatters.
            String dateStr = TimeUtils.formatPhotoDate(tourCheckIn.time * 1000L);
            String timeStr = TimeUtils.formatDateToHm(tourCheckIn.time * 1000L);
            // Both branches set the header's visibility explicitly because a recycled holder keeps
            // whatever visibility its previous row left behind.
            if (position == 0) {
                recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                recyclerViewHolder.tvStickyHeader.setText(dateStr);
                recyclerViewHolder.itemView.setTag(FIRST_STICKY_VIEW);

            } else {

                // Rows are sorted newest first, so a new day begins wherever the formatted date
                // differs from the row above. For example, rows dated day 2, day 2, day 1 get a
                // header, no header, and a header.
                if (!dateStr.equals(TimeUtils.formatPhotoDate(mList.get(position - 1).time * 1000L))) {
                    recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                    recyclerViewHolder.tvStickyHeader.setText(dateStr);
                    recyclerViewHolder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
                    recyclerViewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            recyclerViewHolder.itemView.setContentDescription(dateStr);
            recyclerViewHolder.item_time.setText(timeStr);
            // A null or empty station name falls back to a fixed placeholder text; the location
            // name below is handled the same way.
            if (TextUtils.isEmpty(tourCheckIn.station_name)) {
                recyclerViewHolder.item_station_name.setText("附近无电站");
            } else {
                recyclerViewHolder.item_station_name.setText(tourCheckIn.station_name);
            }
            if (TextUtils.isEmpty(tourCheckIn.location_name)) {
                recyclerViewHolder.item_location_name.setText("未知地址");
            } else {
                recyclerViewHolder.item_location_name.setText(tourCheckIn.location_name);
            }

            // A new listener is set on every bind, so a recycled row opens the check-in it
            // currently shows; the check-in is captured through the final tourCheckIn.
            recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CheckInDetailActivity.class);
                    // The detail screen reads a TourCheckInDetails under CHECK_IN_INFO, or loads
                    // the check-in by its id.
                    intent.putExtra("check_id", (int) tourCheckIn.id);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four TextViews of check_in_mine_item so that binding doesn't search the view tree
     * each time.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView item_time;
        TextView item_station_name;
        TextView item_location_name;
        TextView tvStickyHeader;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            tvStickyHeader = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            item_time = (TextView) itemView.findViewById(R.id.item_time);
            item_station_name = (TextView) itemView.findViewById(R.id.item_station_name);
            item_location_name = (TextView) itemView.findViewById(R.id.item_location_name);
        }
    }

}
