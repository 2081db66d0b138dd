/*
 * Binds schedule check rows and decides, for each row, whether check-on, check-off or no action is
 * offered, based on distance and on the check_on/check_off values. Assigning scheduleCheckList
 * copies the items into the adapter's own list and redraws every row. Within CHECK_IN_DISTANCE,
 * tapping the check view calls the presenter directly. Farther away, tapping the whole row first
 * opens an input dialog for a remark and then calls the presenter with it. A negative distance
 * shows the location_now text and leaves checking disabled.
 */
package com.jalnolin.schedule.temporary

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.common.model.ScheduleCheck
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber

class ScheduleCheckAdapter(val mContext: Context?, internal val mScheduleCheckPresenter: ScheduleCheckInPresenter) : RecyclerView.Adapter<ScheduleCheckAdapter.VH>() {
    
    /**
     * Inclusive limit compared with item.distance, so a distance equal to it still counts as in
     * range.
     */
    val CHECK_IN_DISTANCE: Int = 1000

    var scheduleCheckList: MutableList<ScheduleCheck> = mutableListOf()
        set(value) {
            // The list is cleared and refilled instead of replaced, so the field keeps the same
            // list object.
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: VH?, position: Int) {

        val item = scheduleCheckList[position]

        holder?.let {
            with(it) {

                // Holders are reused, so listeners and clickability left by an earlier binding are
                // removed before the branches below set them again.
                itemView.setOnClickListener(null)
                mTvCheckin.setOnClickListener(null)
                mTvCheckin.isClickable = false
                mTvTeam.text = item.team_name
                mTvStation.text = item.station_name
                // A negative distance means no location, and the location_now text is shown
                // instead of a number.
                mTvDistance.text = (if (item.distance < 0) mContext?.getString(R.string.location_now) else mContext?.getString(R.string.distance_meter, item.distance)).toString()
                // start_hms and end_hms hold hours and minutes as one number; for example, 930
                // splits into 9 and 30.
                mTvScheduleTime.text = mContext?.getString(R.string.string_format_hms, item.duty_name, item.start_hms / 100, item.start_hms % 100, item.end_hms / 100, item.end_hms % 100)

                // A check_on of zero or less offers check-on first, and check-off is offered only
                // after check_on is set; for example, distance 500 with check_on 0 gives check-on.
                if (item.distance >= 0 && item.check_on <= 0) {
                    enableCheckIn(it, item, true)
                } else if (item.distance >= 0 && item.check_off <= 0) {
                    enableCheckIn(it, item, false)
                } else {
                    // Reached for a negative distance or when both checks are done: the distance
                    // is grey, its animation stops and the button is disabled.
                    mContext?.let { context -> mTvDistance.setTextColor(ContextCompat.getColor(context, R.color.gray)) }
                    mTvDistance.clearAnimation()
                    mTvCheckin.setText(if (item.check_off > 0L && item.check_on > 0L) R.string.already_signed_in else R.string.location_now)
                    mTvCheckin.isEnabled = false
                }
            }
        }
    }

    private fun enableCheckIn(holder: VH, item: ScheduleCheck, isCheckOn: Boolean) {
        with(holder) {
            mTvCheckin.setText(if (isCheckOn) R.string.schedule_check_on else R.string.schedule_check_off)

            // For example, distance 800 allows a direct tap on the button, while 1500 uses the row
            // click with a remark dialog.
            if (item.distance <= CHECK_IN_DISTANCE) {
                mTvCheckin.isEnabled = true
                mTvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.textviewdown))
                mTvCheckin.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        // An in-range check sends an empty remark.
                        mScheduleCheckPresenter.checkOn(mContext, item, isCheckOn, "")
                    }
                })
            } else {
                mTvCheckin.isEnabled = true
                mTvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.red_error))
                // Out of range: ask for a remark before checking in
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        val fragmentManager = mScheduleCheckPresenter.mView?.viewFragmentManager
                        val title = mContext?.getString(R.string.remark)
                        val message = mContext?.getString(R.string.out_work)
                        val defaultValue = ""
                        val confirmText = mContext?.getString(R.string.tourcheckinactivity_check)
                        Rx.inputDialog(fragmentManager, title, message, defaultValue, confirmText)
                                .subscribe(object : SimpleSubscriber<String>(holder.javaClass) {
                                    override fun onNext(s: String?) {
                                        // A null or empty dialog result is sent as an empty
                                        // remark.
                                        var checknRemark = ""
                                        if (s != null && s.isNotEmpty()) {
                                            checknRemark = s
                                        }
                                        mScheduleCheckPresenter.checkOn(mContext, item, isCheckOn, checknRemark)
                                    }
                                })
                    }
                })
            }
            // In-range and out-of-range rows both get the distance animation, and the else branch
            // in onBindViewHolder clears it.
            animationTvDistance(holder)
        }

    }

    private fun animationTvDistance(holder: VH) {
        holder.mTvDistance?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alphatransf))
    }

    override fun getItemCount(): Int {
        return scheduleCheckList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // With a null parent, the layout_ attributes on the row's root are not applied.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_check, null)
        return VH(view)
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    class VH(itemViwe: View) : RecyclerView.ViewHolder(itemViwe) {
        var mTvTeam: TextView = itemViwe.findViewById(R.id.tv_team) as TextView
        var mTvStation: TextView = itemViwe.findViewById(R.id.tv_station) as TextView
        var mTvDistance: TextView = itemViwe.findViewById(R.id.tv_distance) as TextView
        var mTvCheckin: TextView = itemViwe.findViewById(R.id.tv_checkin) as TextView
        var mTvScheduleTime: TextView = itemViwe.findViewById(R.id.tv_schedule_time) as TextView
    }
}
