/*
 * Feeds grouped month reports to a swipe-menu expandable list, with one row per group and one
 * child row per report. The adapter owns a mutable list that setData replaces wholesale. Every
 * getter indexes straight into it, so positions must lie within the current groups and their child
 * lists. Row builders reuse recycled views through holders kept in the view tag and report whether
 * the view was reused. Tapping a child opens MonthReportDetailsActivity for that report. Swiping
 * is disabled for all rows.
 */
package com.jalnolin.application.statisticsreport.monthreports

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsActivity
import com.jalnolin.common.model.MonthReport
import com.jalnolin.common.model.MonthReportGroup
import com.swipemenuexpandablelist.BaseSwipeMenuExpandableListAdapter
import com.swipemenuexpandablelist.ContentViewWrapper

import java.util.Locale

class ReportExpandleAdapter(val mContext: Activity) : BaseSwipeMenuExpandableListAdapter() {
    /**
     * Backing list for every position lookup. Only setData changes its contents.
     */
    val data: MutableList<MonthReportGroup>

    init {
        this.data = ArrayList()
    }

    fun setData(value: List<MonthReportGroup>) {
        data.clear()
        data.addAll(value)
        notifyDataSetChanged()
        // With exactly one group, onGroupExpanded(0) is called after the refresh. With zero or
        // several groups, nothing more happens.
        if (groupCount == 1) {
            onGroupExpanded(0)
        }
    }

    override fun getChildViewAndReUsable(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): ContentViewWrapper {
        var convertView = convertView
        // Stays true for a recycled view and turns false when a new one is inflated. This tells
        // the list whether the wrapper holds a reused view.
        var isReUsable = true
        var holder: ChildHolder? = null

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_recyle_month_report, null)
            holder = ChildHolder()
            holder.tvStation = convertView!!.findViewById(R.id.tv_station) as TextView
            holder.tvTime = convertView!!.findViewById(R.id.tv_time) as TextView
            holder.image = convertView!!.findViewById(R.id.image) as ImageView
            holder!!.linearRoot = convertView!!.findViewById(R.id.linear_root) as LinearLayout
            convertView!!.tag = holder
            isReUsable = false
        } else {
            holder = convertView!!.tag as ChildHolder
        }
        val childData = getChild(groupPosition, childPosition)
        // ym packs year and month as yyyymm. For example, 201903 gives 201903/100 = 2019 and
        // 201903%100 = 3, printed as "2019年03月".
        holder!!.tvTime?.text = String.format(Locale.US, "%d年%02d月", childData.ym/100,childData.ym%100)
        holder!!.tvStation?.text = childData.station_name

        // The listener is set again on every bind, so a recycled row opens the report it now
        // shows, not the one it first showed.
        holder!!.linearRoot?.setOnClickListener {
            val intent = Intent(mContext,MonthReportDetailsActivity::class.java)
            // The details screen receives the report address as ip and url joined directly, with
            // no separator added.
            intent.putExtra("url",childData.ip + childData.url)
            intent.putExtra("station_name",childData.station_name)
            intent.putExtra("ym",childData.ym)
            mContext.startActivity(intent)
        }

        return ContentViewWrapper(convertView, isReUsable)
    }

    override fun getGroupViewAndReUsable(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): ContentViewWrapper {
        var convertView = convertView
        var isReUsable = true
        var holder: GroupHolder? = null
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.statistic_inspection_record_item_group, null)
            holder = GroupHolder()
            holder.mTvStation = convertView!!.findViewById(R.id.tv_station) as TextView
            holder.mIcArrow = convertView!!.findViewById(R.id.ic_arrow) as ImageView
            convertView!!.tag = holder
            isReUsable = false
        } else {
            holder = convertView!!.tag as GroupHolder
        }
        // The drawable is reset on every bind because group views are recycled: ic_device_down1
        // when expanded, ic_device_right when collapsed.
        if (isExpanded) {
            holder!!.mIcArrow?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_down1))
        } else {
            holder!!.mIcArrow?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_right))
        }
        val groupData = getGroup(groupPosition)
        holder!!.mTvStation?.text = groupData.name
        holder!!.mIcArrow?.setOnClickListener {
        }

        return ContentViewWrapper(convertView, isReUsable)
    }

    override fun getGroup(groupPosition: Int): MonthReportGroup {
        return data[groupPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return data[groupPosition].child.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): MonthReport {
        return data[groupPosition].child[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return (data[groupPosition].id).toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Example: group id 5 and child 2 give 5 + 2*10 = 25.
        return (data[groupPosition].id + childPosition * 10).toLong()
    }

    override fun getGroupCount(): Int {
        return data.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isGroupSwipable(groupposition: Int): Boolean {
        return false
    }

    override fun isChildSwipable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    inner class ChildHolder {
        var tvStation: TextView? = null
        var tvTime: TextView? = null
        var image: ImageView? = null
        var linearRoot: LinearLayout? = null

    }

    inner class GroupHolder {
        var mTvStation: TextView? = null
        var mIcArrow: ImageView? = null
    }
}
