/*
 * Binds each InspectCalenderChild to one row showing the team name, the start time, a progress bar
 * and a styled "inspected / total" station count, plus one label per inspector name. Assigning
 * mList copies the given items into the adapter's own list and redraws every row. A tap on the
 * location icon opens the map activity with the item's station list. A tap on the row opens the
 * by-day plan activity for that team and date.
 */
package com.jalnolin.application.inspections.plancalendar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayActivity
import com.jalnolin.application.inspections.planmap.PlanMapActivityKt
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.InspectCalenderChild
import com.jalnolin.common.model.PlanStationVoMore

import org.apache.log4j.Logger

class InspecionCalenderAdapter(val mContext: Context?) : RecyclerView.Adapter<InspecionCalenderAdapter.VH>() {
    var mLogger: Logger = Logger.getLogger(InspecionCalenderAdapter::class.java)
    /**
     * The backing list is never replaced: the setter clears it and refills it with the new items,
     * then calls notifyDataSetChanged so every row is rebound.
     */
    var mList : MutableList<InspectCalenderChild> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // The row is inflated with the parent but not attached to it, so the RecyclerView keeps
        // the parent's layout params and does the attaching itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_inspection_calender,parent,false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: VH?, position: Int) {
        val item = mList[position]
        if (holder != null) {
            holder.mTeamName.text = item.procTeamName
            mLogger.debug("时间：" + item.inspectStartDate)
            // inspectStartDate holds seconds, so it is scaled to milliseconds before formatting;
            // for example 1500000000 becomes 1500000000000.
            val time = TimeUtils.formatDateToHms(item.inspectStartDate*1000)
            holder.mStartTime.text = "($time)"
            // The max is set before the progress because ProgressBar clamps progress to its
            // current max, and a recycled holder may still carry a smaller max from an earlier
            // row.
            holder.mProgressbar.max = item.totalStationCount
            //设置进度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.mProgressbar.setProgress(item.inspectedStationCount,true)
            } else {
                holder.mProgressbar.progress = item.inspectedStationCount
            }

            // For 3 of 10 stations this gives "(3 / 10)" after the label, with only the 3 wrapped
            // in a font color tag.
            val procStatus = "巡检站点(<font color='#3A91E6'>" + item.inspectedStationCount + "</font> / " + item.totalStationCount + ")"
            // The two-argument fromHtml with a mode flag needs API 24, so older devices use the
            // single-argument form.
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(procStatus, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(procStatus)
            }
            holder.mProcStatus.text = spanned

            // Names are comma-separated; "a,b" yields two labels, and an empty string yields one
            // empty label.
            val users = item.procUserName.split(",")
            // Holders are reused, so labels left by the previous item are removed first or they
            // would pile up.
            holder.mProcUserLayout.removeAllViews()
            if (users!= null){
                for (userName in users){
                    val textView = TextView(mContext)
                    val linearParams = LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT), LinearLayout.LayoutParams.MATCH_PARENT)
                    // The margin and padding values are raw pixels, not dp.
                    linearParams.marginEnd = 20
                    textView.layoutParams = linearParams
                    linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    textView.gravity = Gravity.CENTER
                    textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.img_inspecter),null,null, null)
                    textView.compoundDrawablePadding = 10
                    textView.text = userName
                    holder.mProcUserLayout.addView(textView)
                }
            }

            holder.mLocation.setOnClickListener {
                // A null station list is replaced with an empty list before the intent is built.
                mContext?.let { it.startActivity(PlanMapActivityKt.getSkipIntent(mContext, item.stationList ?: ArrayList<PlanStationVoMore>(), true)) }

            }
            holder.itemView.setOnClickListener {
                mLogger.debug("时间：" + item.inspectStartDate)
                // The start date is passed on in seconds, as stored on the item.
                mContext?.startActivity(InspectionPlanByDayActivity.getPlanByDayIntent(mContext,
                        teamName = item.procTeamName,
                        teamId = item.procTeam,
                        planDate = item.inspectStartDate))
            }
        }
    }

    /**
     * Views are looked up once when the holder is created, so binding only sets their values.
     */
    inner class  VH(itemView:View ) : RecyclerView.ViewHolder(itemView) {
        var mTeamName = itemView.findViewById(R.id.adapter_team_name) as TextView
        var mStartTime = itemView.findViewById(R.id.adapter_start_time) as TextView
        var mLocation = itemView.findViewById(R.id.location) as ImageView
        var mProgressbar = itemView.findViewById(R.id.progressbar) as ProgressBar
        var mProcStatus = itemView.findViewById(R.id.proc_status) as TextView
        var mProcUserLayout = itemView.findViewById(R.id.proc_user_layout) as LinearLayout
    }
}
