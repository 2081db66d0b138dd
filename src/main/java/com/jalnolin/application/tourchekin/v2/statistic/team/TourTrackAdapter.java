/*
 * Shows check-in records as RecyclerView rows: a day header on the first row of each day, then
 * avatar, user name, a colored type label with time, an optional station name and the address. The
 * adapter keeps its own copy of the list, replaced through setData, and one selected index,
 * mPosition, that all binds and clicks share. When the presenter's container has the map visible,
 * a click toggles the selection and asks the view to add or clear a marker. Otherwise, or when
 * there is no presenter, the click opens CheckInDetailActivity with a clone whose coordinates went
 * through CoordTransform.wgs84tobd09.
 */
package com.jalnolin.application.tourchekin.v2.statistic.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.CoordTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TourTrackAdapter extends RecyclerView.Adapter<TourTrackAdapter.TourTrackVH> {
    /**
     * Each of the three color spans is built once in the constructor and reused on every bind,
     * applied to a fresh SpannableStringBuilder each time.
     */
    private final ForegroundColorSpan blueSpan;
    private final ForegroundColorSpan greenSpan;
    private final ForegroundColorSpan orangeSpan;
    private final QiniuService mQiniuService;
    private final Context mContext;
    /**
     * Index of the selected row, or -1 when none is selected. Clicks change it and setData resets
     * it.
     */
    private int mPosition = -1;
    private final TourStatisticTeamPresenter presenter;
    /**
     * Owned by the adapter. setData copies the elements in, so later changes to the caller's list
     * show only after the next setData.
     */
    private List<TourCheckInDetails> data = new ArrayList<>();

    public TourTrackAdapter(Context context, QiniuService qiniuService, TourStatisticTeamPresenter presenter) {
        this.mContext = context;
        this.mQiniuService = qiniuService;
        blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary));
        greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.green_tour));
        orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.bg_orange));
        this.presenter = presenter;
    }

    @Override
    public TourTrackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TourTrackVH(View.inflate(mContext, R.layout.item_checkin_track, null));
    }

    @Override
    public void onBindViewHolder(final TourTrackVH holder, final int position) {
        final TourCheckInDetails item = data.get(position);
        // create_date is taken as seconds. The 1000L factor turns it into milliseconds and forces
        // long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
        String ymd = TimeUtils.timeFormat(item.create_date * 1000L, "yyyy.MM.dd");
        // Tags record the case for this row: 1 for the first row, 2 for a new day, 3 for the same
        // day as the row above. Only the previous row is compared, so same-day rows get a single
        // header only if they sit next to each other.
        if (position == 0) {
            holder.tv_sticky_header.setVisibility(View.VISIBLE);
            // Header text is the day in yyyy.MM.dd form plus the count, so a count of 3 adds "
            // (3)". Locale.US keeps the digits ASCII.
            holder.tv_sticky_header.setText(ymd + String.format(Locale.US, " (%d)", item.count));
            holder.itemView.setTag(1);

        } else {
            String ymdOld = TimeUtils.timeFormat(data.get(position - 1).create_date * 1000L, "yyyy.MM.dd");
            if (!ymd.equals(ymdOld)) {
                holder.tv_sticky_header.setVisibility(View.VISIBLE);
                holder.tv_sticky_header.setText(ymd + String.format(Locale.US, " (%d)", item.count));
                holder.itemView.setTag(2);
            } else {
                holder.tv_sticky_header.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }
        // Set on every row, even when its header is hidden, so each row carries its own day and
        // count label.
        holder.itemView.setContentDescription(ymd + String.format(Locale.US, " (%d)", item.count));

        // A remote avatar is loaded only when the URL is non-null and non-empty. Otherwise the
        // placeholder branch below runs.
        if (item.user_avatar != null && !item.user_avatar.isEmpty()) {
            mQiniuService.loadImage(item.user_avatar, holder.avatar);
        } else {
            // The background is set and any image loaded into this recycled view for an earlier
            // item is cleared here.
            holder.avatar.setImageDrawable(null);
            holder.avatar.setBackgroundResource(R.drawable.ic_account_circle_dark);
        }

        holder.tv_username.setText(item.user_name);

        // The label is the type text, two spaces, then the check-in time.
        SpannableStringBuilder sp = new SpannableStringBuilder(item.getTypeValue(mContext) + "  " + item.getCheckInTime());
        // Color covers characters 0 to 4 only, so setSpan needs the text to have at least four
        // characters. Types other than 0, 1 and 2 get no color.
        switch (item.type) {
            case 0:
                sp.setSpan(orangeSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                sp.setSpan(blueSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                sp.setSpan(greenSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        holder.tv_checkin_text.setText(sp);
        // The station row is hidden for null, empty, or the literal text "NULL".
        if (item.station_name == null || item.station_name.isEmpty() || item.station_name.equals("NULL")) {
            holder.tv_station_name.setVisibility(View.GONE);
        } else {
            holder.tv_station_name.setVisibility(View.VISIBLE);
            holder.tv_station_name.setText(item.station_name);
        }
        holder.tv_address.setText(item.address);
        // Selection is set again on every bind because recycled views keep the selected state of
        // the item they showed before.
        if (mPosition == position) {
            holder.root_layout.setSelected(true);
        } else {
            holder.root_layout.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    Container container = presenter.getContainer();
                    if (container.visibleMap()) {
                        // Clicking the row that is already selected clears the selection and asks
                        // the view to remove its marker.
                        if (mPosition==position) {
                            mPosition=-1;
                            holder.root_layout.setSelected(false);
                            presenter.getView().locationMarker(false,item);
                            return;
                        }
                        // mPosition is updated before notifyItemChanged, so the old row rebinds
                        // unselected. For example, with row 2 selected and row 5 clicked,
                        // oldposition is 2 and mPosition becomes 5. Row 2 then binds with 5 ≠ 2
                        // and turns unselected.
                        if (mPosition>=0){
                            int oldposition = mPosition;
                            mPosition=position;
                            notifyItemChanged(oldposition, item);
                            holder.root_layout.setSelected(true);
                            presenter.getView().locationMarker(true,item);
                        }else{
                            mPosition=position;
                            holder.root_layout.setSelected(true);
                            presenter.getView().locationMarker(true,item);
                        }
                    } else {
                        skipToDeatils(item);
                    }
                } else {
                    skipToDeatils(item);
                }
            }
        });
    }

    /**
     * The clone receives the converted coordinates so the listed item keeps its original ones. It
     * travels as the "CHECK_IN_INFO" extra. If cloning throws, the stack trace is printed and no
     * screen opens.
     */
    private void skipToDeatils(TourCheckInDetails item) {
        Intent intent = new Intent(mContext, CheckInDetailActivity.class);
        try {
            TourCheckInDetails clone = item.clone();
            LatLng latLng = CoordTransform.wgs84tobd09(item.latitude, item.logitude);
            clone.latitude = latLng.latitude;
            clone.logitude = latLng.longitude;
            intent.putExtra("CHECK_IN_INFO", clone);
            mContext.startActivity(intent);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The selection is cleared because an old index may now point at a different record.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setData(List<TourCheckInDetails> data) {
        this.data.clear();
        this.data.addAll(data);
        mPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class TourTrackVH extends RecyclerView.ViewHolder {

        TextView tv_sticky_header;
        AvatarImageView avatar;
        TextView tv_username;
        TextView tv_checkin_text;
        TextView tv_station_name;
        TextView tv_address;
        LinearLayout root_layout;

        /**
         * The row was inflated with a null parent and so has no layout params. MATCH_PARENT width
         * makes each row span the full RecyclerView.
         */
        TourTrackVH(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            root_layout=(LinearLayout)itemView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
            tv_sticky_header = (TextView) itemView.findViewById(R.id.tv_sticky_header_view_track);
            avatar = (AvatarImageView) itemView.findViewById(R.id.avatar);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_checkin_text = (TextView) itemView.findViewById(R.id.tv_checkin_text);
            tv_station_name = (TextView) itemView.findViewById(R.id.tv_station_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
