/*
 * Shows a month's inspection plan as one row per day. Each row has a day label and a nested list
 * driven by an inner ItemAdapter. For each day, getCount flattens the PlanStationVoMore's teamList
 * and teamStationMap into stationListOfTeam: each team followed by its stations, sorted by
 * inspectEndDate. That flat list becomes mItemRecyleData and sets mItemCount. Taps on arrows or
 * the day label flip expansion flags on the shared data objects and rebuild the list. Taps on team
 * or station rows open the day-plan, station-record or defect-list screens. mAllTeam decides
 * whether stations appear only under expanded teams or always.
 */
package com.jalnolin.application.inspections.planbymonth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.application.defect.defectlist.DefectListActivity
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayActivity
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.utils.Utils

import java.util.Calendar

/**
 * 月巡检计划
 */
class InspectionByMonthAdapter(val mContext: Context) : RecyclerView.Adapter<InspectionByMonthAdapter.VH>() {

    /**
     * Read live by the inner adapters in getCount, onBindViewHolder and expandle, so a change here
     * only shows after the affected rows are rebound or rebuilt.
     */
    var mAllTeam = false

    /**
     * Assignment copies the elements into the list already held here and redraws every day row.
     * The PlanStationVoMore objects themselves are shared with the caller, so expansion flags
     * written by the nested adapters end up on the caller's objects.
     */
    var mData: MutableList<PlanStationVoMore> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }
    var mCalendar = Calendar.getInstance()

    var defaultHeight = Utils.convertDpToPixel(38f, mContext).toInt()
    var itemHeight = 0
    var mRecycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * attachToRoot is false so the RecyclerView attaches the row itself while the XML layout
     * params are still resolved against the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_inspection_plan_by_month_kt, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Each bind installs a fresh nested adapter and rebuilds its list from the day's flags.
     * Expansion therefore survives scrolling because it is stored on the data objects, not on any
     * adapter.
     */
    override fun onBindViewHolder(holder: VH?, position: Int) {
        if (holder != null){
            val planStation = mData[position]
            holder.mTvDay.text = mContext.getString(R.string.date_day, planStation.procDate)

            // The nested adapter is attached before mParentData is set, because that setter runs
            // getCount, whose notifyDataSetChanged must reach the adapter now installed on
            // mItemRecyle.
            val itemAdapter = holder.initAdapter()
            itemAdapter.mParentData = planStation
            // BLACK gives a white label over a gray list, GRAY swaps the two, and any other value,
            // including null, falls to the yellow pair.
            val colorType = planStation.colorType
            if (colorType == PlanStationVoMore.ColorType.BLACK.value) {

                holder.mTvDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                holder.mItemRecyle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_inspect_bg))
            } else if (colorType == PlanStationVoMore.ColorType.GRAY.value) {
                holder.mTvDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_inspect_bg))
                holder.mItemRecyle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))

            } else {
                holder.mTvDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_inspect_bg_light))
                holder.mItemRecyle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_inspect_bg))
            }

            // Re-attached on every bind so the click reaches the adapter created in this bind
            // rather than one from an earlier bind of the recycled holder.
            holder.mTvDay.setOnClickListener {
                itemAdapter.expandle()
            }

        }

    }

    /**
     * Holds the views of one day row. init installs a nested layout manager and adapter once per
     * holder, and initAdapter installs a new pair on each bind. setRecycleChildrenOnDetach(false)
     * keeps the nested list's child views when the row is detached instead of recycling them.
     */
    inner class VH(val mView: View) : RecyclerView.ViewHolder(mView) {

        val mLinearRoot: LinearLayout = mView.findViewById(R.id.linear_root)
        val mItemRecyle: RecyclerView = mView.findViewById(R.id.item_recylew)
        val mTvDay: TextView = mView.findViewById(R.id.tv_day)
        /**
         * Holds the adapter made in init. initAdapter declares a local of the same name and does
         * not write this field.
         */
        var mItemAdapter: ItemAdapter? = null

        fun initAdapter(): ItemAdapter {
            val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            linearLayoutManager.setRecycleChildrenOnDetach(false)
            mItemRecyle.setLayoutManager(linearLayoutManager)
            val mItemAdapter = ItemAdapter(mItemRecyle)
            mItemRecyle.setAdapter(mItemAdapter)
            return mItemAdapter
        }

        init {
            val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            linearLayoutManager.setRecycleChildrenOnDetach(false)
            mItemRecyle.setLayoutManager(linearLayoutManager)
            mItemAdapter = ItemAdapter(mItemRecyle)
            mItemRecyle.setAdapter(mItemAdapter)
        }
    }

    /**
     * Renders one day's flattened team/station list. getItemCount reports mItemCount rather than
     * the list size, so the count can include a trailing toggle row that has no entry in
     * mItemRecyleData.
     */
    inner class ItemAdapter(val mRecyleView: RecyclerView) : RecyclerView.Adapter<ItemVH>() {
        /**
         * A null assignment is ignored and the previous day is kept. A non-null one is stored and
         * immediately triggers a full rebuild through getCount.
         */
        var mParentData: PlanStationVoMore? = null
            set(parentData) {
                parentData?.let {
                    field = parentData
                    getCount(this)
                }

            }
        /**
         * Written by getCount and expandle. It equals mItemRecyleData's size, plus one when
         * getCount reserves the toggle row in all-team mode.
         */
        var mItemCount = 0

        /**
         * Every assignment swaps in a new ArrayList copy. The adapter's list is therefore separate
         * from parentData.stationListOfTeam, although both hold the same element objects.
         */
        var mItemRecyleData: MutableList<PlanStationVoMore> = ArrayList()
            set(value) {
                field = ArrayList()
                field.addAll(value)
                notifyDataSetChanged()
            }

        var mTeamList: MutableList<PlanStationVoMore> = ArrayList()
        var mTeamMap: MutableMap<Long, MutableList<PlanStationVoMore>> = mutableMapOf()

        //根据展开状态重建巡检组和站点列表
        private fun getCount(itemAdapter: ItemAdapter) {
            val parentData = itemAdapter.mParentData
            parentData?.let {
                // Cleared first because the list is rebuilt from scratch. Without this, each
                // rebuild would append duplicates.
                parentData.stationListOfTeam.clear()
                val newStationList = mutableListOf<PlanStationVoMore>()
                val teamList = parentData.teamList
                val detectMap = parentData.teamStationMap
                // Every team in the loop sets showMore to false, so the stored value survives only
                // when teamList is empty.
                var showMore = parentData.showMore
                for (planStationVoMore in teamList) {
                    if (mAllTeam) {
                        //所有巡检组
                        newStationList.add(planStationVoMore)
                        if (planStationVoMore.isStationExpand) {
                            val planStationVoMores = detectMap[planStationVoMore.procTeam]
                            planStationVoMores?.let {
                                if (planStationVoMores!!.size > 1) {
                                    (planStationVoMores as MutableList).sortBy {
                                        it.inspectEndDate
                                    }
                                }
                                newStationList.addAll(planStationVoMores!!)
                            }
                        }
                        showMore = false
                    } else {
                        //单个巡检组
                        newStationList.add(planStationVoMore)
                        val planStationVoMores = detectMap[planStationVoMore.procTeam]
                        planStationVoMores?.let {
                            if (it.size > 1) {
                                (it as MutableList).sortBy {
                                    it.inspectEndDate
                                }
                            }
                            newStationList.addAll(it)
                        }
                        showMore = false
                        itemAdapter.mItemCount = newStationList.size
                    }
                }
                parentData.showMore = showMore
                if (mAllTeam) {
                    // The +1 reserves the position mItemCount - 1 that onBindViewHolder draws as
                    // the expand/collapse toggle row.
                    itemAdapter.mItemCount = if (showMore) {
                        newStationList.size + 1
                    } else {
                        newStationList.size
                    }
                }
                parentData.stationListOfTeam.addAll(newStationList)
                // Goes through the mItemRecyleData setter, which copies the list and notifies the
                // nested RecyclerView.
                itemAdapter.mItemRecyleData = parentData.stationListOfTeam
            }

        }

        /**
         * Starts true. expandle recomputes it from the teams in all-team mode, and the single-team
         * toggle row flips it.
         */
        var isExpandle: Boolean = true
        /**
         * Team rows and the toggle row use itemHeight (22dp), and station rows use topHeight
         * (17dp). This itemHeight belongs to the inner adapter and hides the outer field of the
         * same name.
         */
        var itemHeight = Utils.convertDpToPixel(22f, mContext).toInt()
        var topHeight = Utils.convertDpToPixel(17f, mContext).toInt()
        var bottomHeight = Utils.convertDpToPixel(1f, mContext).toInt()
        var marginHeight = Utils.convertDpToPixel(2f, mContext).toInt()
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ItemVH {

            // Inflated with a null parent, so the root's XML layout size is not applied and the
            // layout manager's default layout params are used.
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_recyle_item_inspection_kt, null)
            return ItemVH(view)
        }

        override fun getItemCount(): Int {
            return mItemCount
        }

        /**
         * Recycled holders may carry an arrow, a hidden marker or a row background from an earlier
         * bind, so these are reset before drawing. The toggle-row branches below are reached only
         * when showMore is still true, which getCount allows only for a day with an empty
         * teamList.
         */
        override fun onBindViewHolder(holder: ItemVH?, position: Int) {
            if (holder != null) {
            holder.ivWarn.visibility = View.GONE
            holder.viewSpace.visibility = View.VISIBLE
            holder.mTvItem.setBackgroundColor(Color.TRANSPARENT)
            mParentData?.let {
                // Read once and handed to setContentViewTeam, which chooses the gray, white or
                // yellow drawable family from it.
                val colorType = mParentData!!.colorType
                if (mAllTeam) {
                    //所有巡检组
                    if (mParentData!!.isTeamExpand) {
                        //展开状态
                        if (mParentData!!.showMore && position == mItemCount - 1) {
                            //最后一位
                            holder.mTvItem.text = ""
                            // Changing the height in place and reassigning layoutParams makes the
                            // view request a new layout at the new size.
                            var layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = itemHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            holder.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_recyle_bg_gray)
                            holder.viewSpace.visibility = View.GONE
                            holder.mTvItem.setBackgroundResource(R.drawable.ic_up_blue_24dp)
                            holder.mLinearBg.setOnClickListener {
                                // getCount does not read isTeamExpand, so flipping it here changes
                                // only which arrow this branch draws on the next bind.
                                val newTeamExpand = mParentData?.isTeamExpand ?: false
                                mParentData?.isTeamExpand = !newTeamExpand
                                getCount(this@ItemAdapter)
                            }

                        } else {
                            val layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = topHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            // Height is set here and again inside setContentViewTeam for team and
                            // station rows, so the later value wins.
                            setContentViewTeam(mParentData!!, holder, position, colorType!!)
                        }
                    } else {
                        //折叠状态
                        if (mParentData!!.showMore && position == mItemCount - 1) {
                            //最后一位
                            holder.mTvItem.text = ""
                            val layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = itemHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            holder.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_recyle_bg_gray)
                            holder.viewSpace.visibility = View.GONE
                            holder.mTvItem.setBackgroundResource(R.drawable.ic_down_blue_24dp)
                            holder.mLinearBg.setOnClickListener {
                                val newTeamExpand = mParentData?.isTeamExpand ?: false
                                mParentData?.isTeamExpand = !newTeamExpand
                                getCount(this@ItemAdapter)
                            }
                        } else {
                            val layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = topHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            setContentViewTeam(mParentData!!, holder, position, colorType!!)
                        }
                    }
                } else {
                    //单个巡检组
                    if (mParentData!!.isStationExpand) {
                        //展开状态
                        if (mParentData!!.showMore && position == mItemCount - 1) {
                            //最后一位
                            holder.mTvItem.text = ""
                            val layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = itemHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            holder.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_recyle_bg_gray)
                            holder.viewSpace.visibility = View.GONE
                            holder.mTvItem.setBackgroundResource(R.drawable.ic_up_blue_24dp)
                            holder.mLinearBg.setOnClickListener {
                                // Single-team mode toggles the day's isStationExpand and the local
                                // isExpandle. getCount lists every team's stations in this mode
                                // regardless.
                                val newTeamExpand = mParentData?.isStationExpand ?: false
                                mParentData?.isStationExpand = !newTeamExpand
                                isExpandle = !isExpandle
                                getCount(this@ItemAdapter)
                            }

                        } else {
                            val layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = topHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            setContentViewTeam(mParentData!!, holder, position, colorType!!)
                        }
                    } else {
                        //折叠状态
                        if (mParentData!!.showMore && position == mItemCount - 1) {
                            //最后一位
                            holder.mTvItem.text = ""
                            val layoutParams = holder.mLinearBg.layoutParams
                            layoutParams.height = itemHeight
                            holder.mLinearBg.layoutParams = layoutParams
                            holder.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_recyle_bg_gray)
                            holder.viewSpace.visibility = View.GONE
                            holder.mTvItem.setBackgroundResource(R.drawable.ic_down_blue_24dp)
                            holder.mLinearBg.setOnClickListener {
                                val newTeamExpand = mParentData?.isStationExpand ?: false
                                mParentData?.isStationExpand = !newTeamExpand
                                isExpandle = !isExpandle
                                getCount(this@ItemAdapter)
                            }
                        } else {

                            // No height is set in this branch. setContentViewTeam sets it for both
                            // team and station rows.
                            setContentViewTeam(mParentData!!, holder, position, colorType!!)
                        }
                    }
                }
            }
            }
        }

        /**
         * Draws one real list entry chosen by item.groupType. A team row gets the 22dp height, a
         * team-styled background and an arrow for its own station expansion. A station row gets
         * its name, a palette chosen by isUsefulEndDate, the 17dp height and an optional defect
         * warning. Any other groupType leaves the reset state from onBindViewHolder.
         */
        private fun setContentViewTeam(planStationVoMore: PlanStationVoMore, itemVH: ItemVH, position: Int, colorType: Int) {
            //内容
            if (!mItemRecyleData.isEmpty()){
                val item = mItemRecyleData[position]
                val groupType = item.groupType
                when (groupType) {
                    PlanStationVoMore.GroupType.TEAM.value -> {

                        // A team without a name still shows a visible placeholder instead of blank
                        // text.
                        itemVH.mTvItem.text = item.procTeamName ?: "team为null"
                        //条目高度
                        val layoutParams = itemVH.mLinearBg.layoutParams
                        layoutParams.height = itemHeight
                        itemVH.mLinearBg.layoutParams = layoutParams

                        //巡检组
                        when (colorType) {
                            PlanStationVoMore.ColorType.BLACK.value -> {
                                itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_team_gray)
                            }
                            PlanStationVoMore.ColorType.GRAY.value -> {
                                itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_team)
                            }
                            else -> {
                                itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_team_yellow)
                            }
                        }
                        when (colorType) {
                            PlanStationVoMore.ColorType.BLACK.value -> {
                                itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_team_gray)

                            }
                            PlanStationVoMore.ColorType.GRAY.value -> {
                                itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_team_white)
                            }
                            else -> {
                                itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_team_yellow)
                            }
                        }
                        itemVH.viewSpace.visibility = View.VISIBLE
                        // On team rows ivWarn is the station expand arrow, while on station rows
                        // the same view is the defect warning.
                        itemVH.ivWarn.setBackgroundResource(if (item.isStationExpand) R.drawable.ic_up_blue_24dp else R.drawable.ic_down_blue_24dp)
                        itemVH.ivWarn.visibility = View.VISIBLE
                        // item is the same object held in parentData.teamList, since the list copy
                        // shares elements. Flipping its flag is what getCount reads in all-team
                        // mode to show or hide this team's stations.
                        itemVH.ivWarn.setOnClickListener {
                            val newTeamExpand = !item.isStationExpand
                            item.isStationExpand = newTeamExpand
                            getCount(this@ItemAdapter)
                        }

                        itemVH.mLinearBg.setOnClickListener {
                            // Opens the day plan for this team with its name, id and procTime.
                            mContext.startActivity(InspectionPlanByDayActivity.getPlanByDayIntent(mContext,
                                    item.procTeamName, item.procTeam, item.procTime))
                        }

                    }
                    PlanStationVoMore.GroupType.STATION.value -> {
                        itemVH.mTvItem.text = item.name
                        // Stations whose end date passes isUsefulEndDate get the plain palette.
                        // Others get the blue-tinted variants in both the background and the
                        // marker.
                        if (item.isUsefulEndDate()) {
                            when (colorType) {
                                PlanStationVoMore.ColorType.BLACK.value -> {
                                    itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_gray)
                                }
                                PlanStationVoMore.ColorType.GRAY.value -> {
                                    itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg)
                                }
                                else -> {
                                    itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_yellow)
                                }
                            }
                            when (colorType) {
                                PlanStationVoMore.ColorType.BLACK.value -> {
                                    itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_gray)

                                }
                                PlanStationVoMore.ColorType.GRAY.value -> {
                                    itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_white)
                                }
                                else -> {
                                    itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_yellow)
                                }
                            }
                        } else {
                            when (colorType) {
                                PlanStationVoMore.ColorType.BLACK.value -> {
                                    //灰蓝色
                                    itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_blue_gray)
                                }
                                PlanStationVoMore.ColorType.GRAY.value -> {
                                    //蓝色
                                    itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_blue)
                                }
                                else -> {
                                    //黄蓝色
                                    itemVH.mLinearBg.setBackgroundResource(R.drawable.ic_inspection_plan_recyle_bg_blue_yellow)
                                }
                            }

                            when (colorType) {
                                PlanStationVoMore.ColorType.BLACK.value -> {
                                    //灰蓝色
                                    itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_gray_blue)
                                }
                                PlanStationVoMore.ColorType.GRAY.value -> {
                                    //蓝色
                                    itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_white_blue)
                                }
                                else -> {
                                    //黄蓝色
                                    itemVH.viewSpace.setBackgroundResource(R.drawable.ic_inspection_small_circle_yellow_blue)
                                }
                            }

                        }
                        itemVH.viewSpace.visibility = View.VISIBLE
                        val layoutParams = itemVH.mLinearBg.layoutParams
                        layoutParams.height = topHeight
                        itemVH.mLinearBg.layoutParams = layoutParams

                        // Only a non-empty detects string shows the warning and its listener.
                        // Otherwise ivWarn stays GONE from the reset at the top of
                        // onBindViewHolder.
                        val detects = item.detects
                        if (detects != null && detects.length > 0) {
                            itemVH.ivWarn.setBackgroundResource(R.drawable.ic_warning_red)
                            itemVH.ivWarn.visibility = View.VISIBLE
                            itemVH.ivWarn.setOnClickListener {
                                //缺陷列表
                                val intent = Intent(mContext, DefectListActivity::class.java)
                                // The extra keys are plain strings, so renaming one here needs the
                                // same change wherever this intent is read.
                                intent.putExtra("title", mContext.getString(R.string.defect_home_defect_list))
                                intent.putExtra("stationName", item.name)
                                intent.putExtra("defect_ids", item.detects)
                                mContext.startActivity(intent)
                            }
                        }
                        itemVH.mLinearBg.setOnClickListener {
                            // The record screen is opened from recordId alone, with no team or
                            // date passed.
                            var planIntent = InspectionStationRecordDetailsActivity.getCantChangeIntent(mContext, item.recordId)
                            mContext.startActivity(planIntent)
                        }

                    }
                }
            }
        }

        /**
         * This only acts in all-team mode. The tap collapses the day when any of its teams shows
         * its stations, and expands it otherwise. The new state is pushed onto the day, every team
         * and every station, so later getCount calls keep it.
         */
        fun expandle() {
            if (mAllTeam){
                //所有巡检组
                val teams = mParentData?.teamList
                // Example: teams A (stations shown) and B (hidden) give any == true, so isExpandle
                // becomes false and everything collapses. If all teams are hidden, it becomes
                // true. An empty teamList just flips the previous value.
                isExpandle = if (teams != null && !teams.isEmpty()) !teams.any { it.isStationExpand } else !isExpandle
                mParentData?.let {
                    mParentData!!.stationListOfTeam.clear()
                    val newStationList = mutableListOf<PlanStationVoMore>()
                    mParentData!!.isStationExpand = isExpandle
                    mParentData!!.isTeamExpand = isExpandle
                    val teamList = mParentData!!.teamList
                    var showMore = mParentData!!.showMore
                    val detectMap = mParentData!!.teamStationMap
                    for (planStationVoMore in teamList) {
                        // Writing both flags on every team means a later getCount, which reads
                        // each team's isStationExpand, reproduces the state chosen here.
                        planStationVoMore.isStationExpand = isExpandle
                        planStationVoMore.isTeamExpand = isExpandle
                        if (mAllTeam) {
                            //所有巡检组
                            newStationList.add(planStationVoMore)
                            if (isExpandle) {
                                val planStationVoMores = detectMap[planStationVoMore.procTeam]
                                planStationVoMores?.let {
                                    if (planStationVoMores!!.size > 1) {
                                        (planStationVoMores as MutableList).sortBy {
                                            it.inspectEndDate
                                        }
                                    }
                                    for (planStationVoMore in planStationVoMores!!) {
                                        // Stations get the same flags so their state matches their
                                        // team's after the tap.
                                        planStationVoMore.isStationExpand = isExpandle
                                        planStationVoMore.isTeamExpand = isExpandle
                                        newStationList.add(planStationVoMore)
                                    }
                                }
                            }
                            showMore = false
                        } else {
                            //单个巡检组
                            newStationList.add(planStationVoMore)
                            val planStationVoMores = detectMap[planStationVoMore.procTeam]
                            planStationVoMores?.let {
                                if (planStationVoMores!!.size > 1) {
                                    (planStationVoMores as MutableList).sortBy {
                                        it.inspectEndDate
                                    }
                                }
                                for (planStationVoMore in planStationVoMores!!) {
                                    planStationVoMore.isStationExpand = isExpandle
                                    planStationVoMore.isTeamExpand = isExpandle
                                    newStationList.add(planStationVoMore)

                                }
                            }
                            showMore = false
                            mItemCount = newStationList.size


                        }
                    }
                    mParentData!!.showMore = showMore
                    if (mAllTeam) {
                        // Unlike getCount, no extra toggle row is counted here. showMore is
                        // already false whenever the loop ran over at least one team.
                        mItemCount = newStationList.size
                    }
                    mParentData!!.stationListOfTeam.addAll(newStationList)
                    // Like getCount, this goes through the copying setter, which also calls
                    // notifyDataSetChanged.
                    mItemRecyleData = mParentData!!.stationListOfTeam
                }
            }
        }
    }

    /**
     * Holds one nested entry. viewSpace is the small circle marker, whose drawable follows the
     * day's color type. ivWarn is shared between the team expand arrow and the station defect
     * warning.
     */
    inner class ItemVH(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mTvItem: TextView = mView.findViewById(R.id.tv_item)
        val mRlRoot: RelativeLayout = mView.findViewById(R.id.rl_root)
        val mLinearBg: LinearLayout = mView.findViewById(R.id.linear_bg)
        val ivWarn: ImageView = mView.findViewById(R.id.iv_warn)
        val viewSpace: ImageView = mView.findViewById(R.id.view_space)


    }

}
