/*
 * Lists one row per InspectionResultVo with the station name, the inspection count, the number of
 * inspected dates, and the planned and inspected days. Assigning mData swaps the whole list and
 * redraws every row. Both day strings are loaded once from resources when the adapter is created.
 */
package com.jalnolin.application.inspections.planresult

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionResultVo

import java.util.ArrayList

class PlanResultAdapter(val mContext: Context) : RecyclerView.Adapter<PlanResultAdapter.VH>() {

    val mDayStr: String
    val mNoPlan: String

    var mData: List<InspectionResultVo> = ArrayList()
        set(value) {
            field = value
            // This redraws every row with no diffing, so replace the list rather than change it in
            // place.
            notifyDataSetChanged()
        }

    init {
        mDayStr = mContext.getString(R.string.pickerview_day)
        mNoPlan = mContext.getString(R.string.no_plan)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.inspection_plan_result_item, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH?, position: Int) {
        if (holder != null) {
            val item = mData.get(position)
            holder.tvStationName.text = item.name
            holder.tvCountName.text = item.inspectNumber.toString()
            // This count is the number of inspect dates, taken separately from inspectNumber.
            holder.tvAlreadyname.text = item.inspectDate.size.toString()
            // For planDate [3, 15], joining gives "3日,15", and adding mDayStr ends the last day.
            // An empty list shows mNoPlan instead.
            var planNumber = TextUtils.join("日,", item.planDate)
            planNumber = if (planNumber.isNotEmpty()) planNumber + mDayStr else mNoPlan
            holder.tvPlanDate.text = planNumber
            var procNumber = TextUtils.join("日,", item.inspectDate)
            // Unlike the plan dates, an empty list leaves this field blank with no placeholder.
            procNumber = if (procNumber.isNotEmpty()) procNumber + mDayStr else procNumber
            holder.tvProcDate.text = procNumber
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class VH(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvStationName = mView.findViewById(R.id.tv_station_name) as TextView
        val tvCountName = mView.findViewById(R.id.tv_count_name) as TextView
        val tvAlreadyname = mView.findViewById(R.id.tv_already_name) as TextView
        val tvPlanDate = mView.findViewById(R.id.tv_plan_date) as TextView
        val tvProcDate = mView.findViewById(R.id.tv_proc_date) as TextView
    }
}
