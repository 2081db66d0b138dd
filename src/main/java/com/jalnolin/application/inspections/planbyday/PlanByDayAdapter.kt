/*
 * Shows one day's inspection stations as a vertical timeline in a RecyclerView, and orders the
 * rows by inspection end date, using distance from the current location to break ties. Assigning
 * mData calls setMaxEndDate on each item and copies the items in. If latNow is set, getRangeData
 * computes each station's distance on an io thread and then re-sorts and refreshes on the main
 * thread. Binding shows finished stations with their inspection time range and unfinished ones
 * with their distance. Taps open either the station record details or the defect list.
 */
package com.jalnolin.application.inspections.planbyday

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.jalnolin.application.R
import com.jalnolin.application.defect.defectlist.DefectListActivity
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.utils.SimpleSubscriber

import java.util.Calendar
import java.util.Locale

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PlanByDayAdapter(val mContext: Context) : RecyclerView.Adapter<PlanByDayAdapter.VH>() {

    /**
     * The setter refills the existing list rather than swapping the reference, so the snapshot and
     * sort code always work on this same list object.
     */
    var mData: MutableList<PlanStationVoMore> = mutableListOf()
        set(value) {
            field.clear()
            value.forEach { it.setMaxEndDate() }
            field.addAll(value)
            if (latNow != null) {
                // The refresh here first shows the unsorted order; getRangeData sorts again and
                // refreshes once its distances arrive.
                getRangeData(latNow!!)
                notifyDataSetChanged()
            } else {
                // get range order
                if (field.size > 1) field.sortBy { it.inspectEndDate }
                notifyDataSetChanged()
            }
        }

    /**
     * Setting this rebinds every row.
     */
    var isEdit = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Decides which details intent a row tap builds: getCantChangeIntent when true, getPlanIntent
     * otherwise.
     */
    var isWillWorkOn: Boolean = false

    /**
     * Distances are computed from the new value before it is stored; assigning null stores null
     * and leaves existing distances untouched.
     */
    var latNow: LatLng? = null
        set(value) {
            value?.let { getRangeData(it) }
            field = value
        }

    private fun getRangeData(it: LatLng) {
        // Copying the list means the io thread iterates this copy, not mData.
        val snapshot = mData.toList()
        Observable.just(it)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // This runs on an io thread over a copy of mData taken on the calling thread;
                    // the list itself is only reordered on the main thread.
                    snapshot.forEach { data ->
                        it?.let { latLng ->
                            val length = DistanceUtil.getDistance(LatLng(data.latitude, data.logitude), latLng) / 1000
                            // Items at 10000 or more keep whatever mDistance they already had.
                            if (length < 10000)
                                data.mDistance = String.format(Locale.US, "%.1f", length).toFloat()
                        }
                    }

                    snapshot
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Any>(javaClass) {
                    // The emitted list itself is ignored; mData is sorted in place here.
                    override fun onNext(t: Any?) {
                        // get range distance
                        if (mData.size > 1) mData.sortBy { it.mDistance }
                        // get range order
                        if (mData.size > 1) mData.sortBy { it.inspectEndDate }
                        notifyDataSetChanged()
                    }
                })
    }


    override fun onBindViewHolder(holder: VH?, position: Int) {
        holder?.let {
            val item = mData[position]
            // Hides the connector line above the first row and below the last, so the timeline has
            // open ends.
            holder.statusTop.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            holder.statusBottom.visibility = if (position == mData.size - 1) View.INVISIBLE else View.VISIBLE

            // Recycled holders may carry old state, so these icons are reset on every bind.
            holder.ivDefect.visibility = View.GONE
            holder.ivEvent.visibility = View.GONE

            var isFinish = false
            var stationStr = item.name ?: ""
            // A usable end date marks the station as finished. A warning icon is shown only when
            // it has defects.
            if (item.isUsefulEndDate()) {
                isFinish = true
                holder.ivResult.setImageResource(if (item.detects.isNullOrEmpty()) R.drawable.ic_done_inspe else R.drawable.ic_warning_red)
                holder.ivResult.visibility = if (item.detects.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                val startCalendar = Calendar.getInstance()
                // Dates are stored in seconds and converted to milliseconds for Calendar, giving
                // text like "Name(08:05~09:30)" in the device time zone.
                startCalendar.timeInMillis = item.inspectStartDate * 1000L
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = item.inspectEndDate * 1000L
                holder.ivStation.visibility = View.INVISIBLE
                stationStr += String.format("(%02d:%02d~%02d:%02d)",
                        startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE),
                        endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE))
            } else {
                holder.ivResult.visibility = View.INVISIBLE
                holder.ivStation.visibility = View.VISIBLE

                // Only a positive distance is appended, so an item that was never measured shows
                // just its name.
                if (item.mDistance > 0) {
                    stationStr += mContext.getString(R.string.distance_km, item.mDistance.toString())
                }
            }

            // The finished flag also switches the circle, the selected state of the text and the
            // icon tints to their finished variants.
            holder.statusIv.setImageResource(if (isFinish) R.drawable.temp_circle2 else R.drawable.ic_blue_circle_temp)

            holder.tvStation.isSelected = isFinish

            holder.ivDefect.setImageResource(if (isFinish) R.drawable.ic_defect_in_gray else R.drawable.ic_defect_in)
            holder.ivEvent.setImageResource(if (isFinish) R.drawable.ic_workorder_inspe else R.drawable.ic_workorder_inspe_blue)

            holder.tvStation.text = stationStr



            // With no defects, tapping the result icon acts like a tap on the whole row. Otherwise
            // it opens the defect list for this station.
            holder.ivResult.setOnClickListener {
                if (item.detects.isNullOrEmpty()) {
                    holder.mView.performClick()
                } else {
                    val intent = Intent(mContext, DefectListActivity::class.java)
                    intent.putExtra("title", mContext.getString(R.string.defect_home_defect_list))
                    intent.putExtra("stationName", item.name)
                    intent.putExtra("defect_ids", item.detects)
                    mContext.startActivity(intent)
                }
            }

            // Each bind installs a new listener that captures this position's item, replacing the
            // listener from the holder's earlier use.
            holder.mView.setOnClickListener {
                if (isWillWorkOn) {
                    val planIntent = InspectionStationRecordDetailsActivity.getCantChangeIntent(mContext, item.recordId)
                    mContext.startActivity(planIntent)
                } else {
                    val planIntent = InspectionStationRecordDetailsActivity.getPlanIntent(mContext, item.recordId)
                    mContext.startActivity(planIntent)
                }
            }

            // Does nothing when the station has no defects.
            holder.ivDefect.setOnClickListener {
                if (!item.detects.isNullOrEmpty()) {
                    val intent = Intent(mContext, DefectListActivity::class.java)
                    intent.putExtra("title", mContext.getString(R.string.defect_home_defect_list))
                    intent.putExtra("stationName", item.name)
                    intent.putExtra("defect_ids", item.detects)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_inspection_plan_by_day_kt, parent, false)
        return VH(view)
    }


    override fun getItemCount(): Int = mData.size

    /**
     * Looks up each child view once per inflated row, so binding does not call findViewById again.
     */
    inner class VH(val mView: View) : RecyclerView.ViewHolder(mView) {
        val statusBottom: View = mView.findViewById(R.id.status_bottom)
        val statusTop: View = mView.findViewById(R.id.status_top)
        val statusIv: ImageView = mView.findViewById(R.id.status_iv)
        val ivStation: ImageView = mView.findViewById(R.id.iv_station)
        val tvStation: TextView = mView.findViewById(R.id.tv_station)
        val ivDefect: ImageView = mView.findViewById(R.id.iv_defect)
        val ivEvent: ImageView = mView.findViewById(R.id.iv_event)
        val ivResult: ImageView = mView.findViewById(R.id.iv_result)
    }
}
