/*
 * Shows check-ins in a RecyclerView, newest first, with a date header above the first row of each
 * day. setData sorts the given list and redraws everything. onBindViewHolder compares each row's
 * formatted date with the row before it to decide whether to show the header, and it tags the row
 * view with one of the three constants. A tap on a row starts the detail screen. mQiniuService is
 * filled by injection and has to be set before any row with an avatar URL is bound.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class CheckInTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view tags set in onBindViewHolder: FIRST_STICKY_VIEW for position 0, HAS_STICKY_VIEW for
     * a later row that starts a new date, NONE_STICKY_VIEW for a row with the same date as the row
     * above.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    long currTime = System.currentTimeMillis() / 1000;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    List<TourCheckIn> mList = new ArrayList<>();
    private Activity context;

    @Inject
    QiniuService mQiniuService;

    public CheckInTrackAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Collections.sort reorders the caller's list in place, and the adapter then keeps that same
     * list as its data.
     */
    public void setData(List<TourCheckIn> mList) {
        Collections.sort(mList, new Comparator<TourCheckIn>() {
            @Override
            public int compare(TourCheckIn lhs, TourCheckIn rhs) {
                long lhsDate = lhs.time;
                long rhsDate = rhs.time;
                // Gives newest first because rhs minus lhs is used. For example, lhs time 100 and
                // rhs time 200 give 100, which is positive, so lhs goes after rhs. The header
                // logic in onBindViewHolder depends on this order to keep rows of the same date
                // next to each other.
                return (int) (rhsDate-lhsDate);
            }
        });
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored, so headers live inside the rows
        // instead of in separate view types.
        View view = LayoutInflater.from(context).inflate(R.layout.check_in_station_track_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        if (!(holder1 instanceof RecyclerViewHolder)) return;
        final RecyclerViewHolder holder = (RecyclerViewHolder) holder1;
        final TourCheckIn item = mList.get(position);
        // Check-in times are in seconds. Multiplying by 1000L turns them into the milliseconds the
        // formatters expect and keeps the arithmetic in long.
        String date = TimeUtils.formatPhotoDate(item.time * 1000L);
        String time = TimeUtils.formatDateToHm(item.time * 1000L);
        String preColumnDate;

        // Example: dates A, A, B at positions 0, 1, 2 give a header and FIRST tag at 0, no header
        // and NONE at 1, and a header and HAS at 2.
        if (position == 0) {
            holder.tvStickyHeader.setVisibility(View.VISIBLE);
            holder.tvStickyHeader.setText(date);
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            // Looking only at the previous row is enough because setData keeps rows sorted by
            // time.
            preColumnDate = TimeUtils.formatPhotoDate(mList.get(position - 1).time * 1000L);
            if (!date.equals(preColumnDate)) {
                holder.tvStickyHeader.setVisibility(View.VISIBLE);
                holder.tvStickyHeader.setText(date);
                holder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                // Setting GONE here also hides a header that a recycled holder showed for an
                // earlier item.
                holder.tvStickyHeader.setVisibility(View.GONE);
                holder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        holder.itemView.setContentDescription(date);
        holder.item_time.setText(time);
        holder.item_check_user.setText(item.user_name);
        holder.item_location_name.setText(item.station_name);
        // The avatar text is the last two characters of a name longer than two, so "abcd" shows
        // "cd". The color is seeded from the full name, so the same name always gets the same
        // color.
        if (item.user_name.length() > 2)
            holder.user_avatar.setTextAndColor(item.user_name.substring(item.user_name.length() - 2, item.user_name.length()), holder.user_avatar.getColorBySeed(item.user_name));
        else
            holder.user_avatar.setTextAndColor(item.user_name, holder.user_avatar.getColorBySeed(item.user_name));
        // With an avatar URL, the image service loads the picture into the avatar view. Without
        // one, the text avatar set above stays.
        if (!TextUtils.isEmpty(item.user_avatar)) {
            mQiniuService.loadImage(item.user_avatar, holder.user_avatar);
        } else {
            if (item.user_name.length() > 2)
                holder.user_avatar.setTextAndColor(item.user_name.substring(item.user_name.length() - 2, item.user_name.length()), holder.user_avatar.getColorBySeed(item.user_name));
            else
                holder.user_avatar.setTextAndColor(item.user_name, holder.user_avatar.getColorBySeed(item.user_name));
        }
        // A tap opens the detail screen, which loads the check-in by its id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(context,CheckInDetailActivity.class);
                // The id is narrowed to int before it is put under the "check_id" extra.
                intent.putExtra("check_id", (int) item.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the row's child views once per inflated row, so rebinding does not repeat
     * findViewById.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView user_avatar;
        TextView item_time;
        TextView item_check_user;
        TextView item_location_name;
        TextView tvStickyHeader;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            tvStickyHeader = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            user_avatar = (AvatarImageView) itemView.findViewById(R.id.user_avatar);
            item_time = (TextView) itemView.findViewById(R.id.item_check_in_time);
            item_check_user = (TextView) itemView.findViewById(R.id.item_check_user);
            item_location_name = (TextView) itemView.findViewById(R.id.item_location_name);
        }
    }
}
