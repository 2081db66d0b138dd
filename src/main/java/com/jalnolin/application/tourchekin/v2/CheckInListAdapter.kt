/*
 * Renders check-in records as list rows grouped by calendar day. The activity replaces the data
 * through checkList, which copies the records into an adapter-owned list and redraws.
 * onBindViewHolder formats each row's day and shows a day header only on the first row of each run
 * with the same day. It fills in the avatar, user name, a colour-coded check-in label, an optional
 * station and the address. Tapping a row opens the detail screen with a copy of the record whose
 * position is converted.
 */
package com.jalnolin.application.tourchekin.v2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.carbs.android.avatarimageview.library.AvatarImageView

import com.jalnolin.application.R
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.TourCheckInDetails
import com.jalnolin.common.thirdparty.qiniu.QiniuService
import com.jalnolin.common.utils.CoordTransform

import java.util.Locale

class CheckInListAdapter(val mContext: Context, val mQiniuService: QiniuService)
    : RecyclerView.Adapter<CheckInListAdapter.VH>() {

    /**
     * Adapter-owned backing list; the setter copies into it, so later changes to the caller's list
     * do not alter the rows.
     */
    private val checkListItems: MutableList<TourCheckInDetails>
    val blueSpan: ForegroundColorSpan
    val greenSpan: ForegroundColorSpan
    val orangeSpan: ForegroundColorSpan
    private var mPosition = -1

    /**
     * The getter returns the internal list itself rather than a copy.
     */
    var checkList: List<TourCheckInDetails>
        get() = checkListItems
        set(checkListItem) {
            checkListItems.clear()
            checkListItems.addAll(checkListItem)
            notifyDataSetChanged()
        }

    init {
        checkListItems = ArrayList()
        blueSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary))
        greenSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.green_tour))
        orangeSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.bg_orange))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): VH {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row proper layout params.
        return VH(LayoutInflater.from(mContext).inflate(R.layout.item_checkin_track, viewGroup, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(vh: VH?, index: Int) {
        val item = checkList[index]
        // create_date is scaled by 1000 as a Long before formatting, so a value such as 1500000000
        // becomes 1500000000000 without Int overflow.
        val ymd = TimeUtils.timeFormat(item.create_date * 1000L, "yyyy.MM.dd")
        if (vh == null) {
            return
        }
        // Header rule: the first row always shows one (tag 1). Later rows show one only when their
        // day differs from the previous row's (tag 2), and otherwise hide it (tag 3). For days A,
        // A, B this gives tags 1, 3, 2, with headers on rows 0 and 2.
        if (index == 0) {
            vh.tv_sticky_header.visibility = View.VISIBLE
            // Locale.US keeps the count digits ASCII; a count of 5 gives the day followed by "
            // (5)".
            vh.tv_sticky_header.text = ymd + String.format(Locale.US, " (%d)", item.count)
            vh.itemView.tag = 1
        } else {
            // Grouping compares the formatted yyyy.MM.dd strings, not the raw timestamps.
            val TimeOld = TimeUtils.timeFormat(checkList[index - 1].create_date * 1000L, "yyyy.MM.dd")
            if (ymd != TimeOld) {
                vh.tv_sticky_header.visibility = View.VISIBLE
                vh.tv_sticky_header.text = ymd + String.format(Locale.US, " (%d)", item.count)
                vh.itemView.tag = 2
            } else {
                vh.tv_sticky_header.visibility = View.GONE
                vh.itemView.tag = 3
            }
        }
        // Set on every row, including rows whose header is hidden.
        vh.itemView.contentDescription = ymd + String.format(Locale.US, " (%d)", item.count)

        // Only a non-null, non-empty avatar value is loaded through the image service.
        if (item.user_avatar != null && item.user_avatar.isNotEmpty()) {
            mQiniuService.loadImage(item.user_avatar, vh.avatar)
        } else {
            // Clears any image a recycled holder loaded earlier for another user and shows the
            // default background.
            vh.avatar.setImageDrawable(null)
            vh.avatar.setBackgroundResource(R.drawable.ic_account_circle_dark)
        }

        vh.tv_username.text = item.user_name
        // The first four characters get colour by type: 0 orange, 1 blue, 2 green, and any other
        // type stays uncoloured. setSpan needs the combined text to be at least four characters
        // long.
        val sp = SpannableStringBuilder(item.getTypeValue(mContext) + "  " + item.getCheckInTime())
        when (item.type) {
            0 -> sp.setSpan(orangeSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            1 -> sp.setSpan(blueSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            2 -> sp.setSpan(greenSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        vh.tv_checkin_text.text = sp

        // The station line is hidden when the name is null, empty or the literal text "NULL".
        if (item.station_name != null
                && !item.station_name.isEmpty()
                && item.station_name != "NULL") {
            vh.tv_station_name.visibility = View.VISIBLE
            vh.tv_station_name.text = item.station_name
        } else {
            vh.tv_station_name.visibility = View.GONE
        }

        vh.tv_address.text = item.address

        // Recomputed on every bind, so a recycled view never keeps another row's selected state.
        vh.root_layout.isSelected = mPosition == index

        // Each bind installs a new listener that captures this bind's item, so a recycled view
        // opens the record it currently shows.
        vh.itemView.setOnClickListener(View.OnClickListener {
            val it = Intent(mContext, CheckInDetailActivity::class.java)
            try {
                // the detail screen gets a copy with the position converted from WGS84 to BD09
                val bakItem = item.clone()
                val latLng = CoordTransform.wgs84tobd09(item.latitude, item.logitude)
                bakItem.latitude = latLng.latitude
                bakItem.logitude = latLng.longitude
                // The Parcelable cast selects that putExtra overload; the detail screen reads the
                // record under "CHECK_IN_INFO".
                it.putExtra("CHECK_IN_INFO", bakItem as Parcelable)
                mContext.startActivity(it)
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
        })
    }

    override fun getItemCount(): Int {
        return checkList.size
    }

    /**
     * Looks up the seven row views once when the holder is created, so each bind reuses them.
     */
    inner class VH(val mView: View) : RecyclerView.ViewHolder(mView) {
        val root_layout: LinearLayout
        val tv_sticky_header: TextView
        val avatar: AvatarImageView
        val tv_username: TextView
        val tv_checkin_text: TextView
        val tv_station_name: TextView
        val tv_address: TextView

        init {
            // This id comes from a different R class than the other six views.
            root_layout = itemView.findViewById(com.jalnolin.application.huayun.R.id.root_layout) as LinearLayout
            tv_sticky_header = itemView.findViewById(R.id.tv_sticky_header_view_track) as TextView
            avatar = itemView.findViewById(R.id.avatar) as AvatarImageView
            tv_username = itemView.findViewById(R.id.tv_username) as TextView
            tv_checkin_text = itemView.findViewById(R.id.tv_checkin_text) as TextView
            tv_station_name = itemView.findViewById(R.id.tv_station_name) as TextView
            tv_address = itemView.findViewById(R.id.tv_address) as TextView
        }
    }
}
