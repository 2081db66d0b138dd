/*
 * Binds StatisticInspectionRecordGroup items to a two-level swipe-menu expandable list. Each group
 * is a station row, and each child is an inspection record taken from that group's stations list.
 * setData refills the backing list, and every get* override indexes into it by position, so
 * positions are valid only for the current contents. Rows are recycled through holder objects kept
 * in the view tag. Taps on child rows start detail activities for result on the hosting Activity,
 * and swiping is turned off for every group and child.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnolin.application.R
import com.jalnolin.application.app.RequestCodes
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.InspectionStationRecordItem
import com.jalnolin.common.model.StatisticInspectionRecordGroup
import com.jalnolin.common.model.WorkOrder
import com.swipemenuexpandablelist.BaseSwipeMenuExpandableListAdapter
import com.swipemenuexpandablelist.ContentViewWrapper

class SwipeExpandleAdapter(val mContext: Activity) : BaseSwipeMenuExpandableListAdapter() {
    /**
     * setData clears and refills this list in place and then notifies, so adapter positions map
     * straight onto it.
     */
    val data: MutableList<StatisticInspectionRecordGroup> = ArrayList()

    fun setData(value: List<StatisticInspectionRecordGroup>) {
        data.clear()
        data.addAll(value)
        notifyDataSetChanged()
        // With exactly one group, group 0 is reported as expanded through onGroupExpanded.
        if (groupCount == 1) {
            onGroupExpanded(0)
        }
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Adds ten per child position to the station id; for example, station 5 and child 2 give
        // 25.
        return data[groupPosition].station + childPosition * 10
    }

    override fun getGroupId(groupPosition: Int): Long {
        return data[groupPosition].station
    }

    override fun getChild(groupPosition: Int, childPosition: Int): InspectionStationRecordItem {
        return data[groupPosition].stations[childPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return data[groupPosition].stations.size
    }

    override fun getGroup(groupPosition: Int): StatisticInspectionRecordGroup {
        return data[groupPosition]
    }

    override fun getGroupCount(): Int {
        return data.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun isChildSwipable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun isGroupSwipable(groupPosition: Int): Boolean {
        return false
    }

    override fun getChildViewAndReUsable(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): ContentViewWrapper {
        // reUse tells ContentViewWrapper whether the row was recycled (true) or freshly inflated
        // (false).
        var reUse = true
        val view: View
        val holder: ChildHolder
        // A new row is inflated and its subviews are cached in a ChildHolder set as the tag. A
        // recycled row gets its holder back from that tag.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.statistic_inspection_record_child_item, null)
            holder = ChildHolder()
            holder.tvDate = view.findViewById(R.id.tv_date) as TextView
            holder.tvContent = view.findViewById(R.id.tv_inspection_content) as TextView
            holder.ivWorkOrder = view.findViewById(R.id.iv_workorder) as ImageView
            holder.linearRoot = view.findViewById(R.id.linear_root) as LinearLayout
            view.tag = holder
            reUse = false
        } else {
            view = convertView
            holder = convertView.tag as ChildHolder
        }
        val data = getChild(groupPosition, childPosition)
        // Record times are epoch seconds, so they are multiplied by 1000 for formatting. A value
        // of zero or less shows as ~ on that side of the range.
        var beginDate = if (data.start_date > 0)
            TimeUtils.timeFormat(data.start_date * 1000, "yyyy-MM-dd HH:mm:ss")
        else
            "~"
        var over = if (data.end_date > 0)
            TimeUtils.timeFormat(data.end_date * 1000, "yyyy-MM-dd HH:mm:ss")
        else
            "~"

        holder.tvDate?.text = mContext.getString(R.string.time_gap, beginDate, over)
        // Builds the line from the parts that are present: bracketed trimmed work content, then
        // team name, then user name, each of the first two followed by two spaces. Empty parts are
        // skipped, so a record with none shows empty text.
        var content = ""
        if (!TextUtils.isEmpty(data.work_content))
            content += "［${data.work_content.trim()}]  "
        if (!TextUtils.isEmpty(data.proc_teamname))
            content += data.proc_teamname + "  "
        if (!TextUtils.isEmpty(data.proc_username)) content += data.proc_username
        holder.tvContent?.text = content
        // The icon shows only when the record links a work order, and its click listener is
        // attached only in that case.
        holder.ivWorkOrder?.visibility = if (data.work_order > 0) View.VISIBLE else View.GONE
        if (data.work_order > 0) {
            holder.ivWorkOrder?.setOnClickListener {
                if (data.work_order >= 1L) {
                    val intent = Intent(mContext, WorkOrderDetatilsActivity::class.java)
                    // Opens the linked work order's details as an inspection task, passing the
                    // work order id under the key id.
                    intent.putExtra("id", data.work_order)
                    intent.putExtra("task_type", WorkOrder.TaskType.INSPECTION)
                    mContext.startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_DETAILS)
                }
            }
        }
        // 点击进入详情
        holder.linearRoot?.setOnClickListener {
            // The listener captures the record from this bind call, so a recycled row gets a
            // listener for its current record.
            val intent = InspectionStationRecordDetailsActivity.getIntent(mContext, data)
            mContext.startActivityForResult(intent, RequestCodes.REQUEST_CODE_INSPECTION_STATION_RECORD)
        }
        return ContentViewWrapper(view, reUse)
    }

    override fun getGroupViewAndReUsable(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): ContentViewWrapper {
        var reUse = true
        val view: View
        val holder: GroupHolder
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.statistic_inspection_record_item_group, null)
            holder = GroupHolder()
            holder.mTvStation = view.findViewById(R.id.tv_station) as TextView
            holder.mIcArrow = view.findViewById(R.id.ic_arrow) as ImageView
            view.tag = holder
            reUse = false
        } else {
            view = convertView
            holder = convertView.tag as GroupHolder
        }
        // The arrow follows the expansion state: the down icon when expanded, the right icon when
        // collapsed.
        if (isExpanded) {
            holder.mIcArrow?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_down1))
        } else {
            holder.mIcArrow?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_right))
        }
        val data = getGroup(groupPosition)
        holder.mTvStation?.text = data.station_name
        // 箭头自身消费点击，不处理展开和关闭
        holder.mIcArrow?.setOnClickListener {
        }
        return ContentViewWrapper(view, reUse)
    }

    /**
     * Caches group-row subviews so recycled rows skip findViewById; the fields stay null until the
     * row is inflated.
     */
    inner class GroupHolder {
        var mTvStation: TextView? = null
        var mIcArrow: ImageView? = null
    }

    /**
     * Caches child-row subviews in the same way; all four fields are filled when the child row is
     * inflated.
     */
    inner class ChildHolder {
        var tvDate: TextView? = null
        var tvContent: TextView? = null
        var ivWorkOrder: ImageView? = null
        var linearRoot: LinearLayout? = null
    }
}
