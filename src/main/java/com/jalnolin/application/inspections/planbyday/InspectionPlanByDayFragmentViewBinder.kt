/*
 * Wires the views in the fragment's layout to its fields and click handlers. bind returns an
 * InnerUnbinder whose constructor does all the work. Each required view is looked up by id and
 * assigned to a field of the target, and eight clickable views get DebouncingOnClickListener
 * wrappers that call the matching fragment method. The unbinder keeps those clickable views so
 * unbind can clear their listeners and drop its references; a second unbind throws.
 */
package com.jalnolin.application.inspections.planbyday

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R
import com.jalnolin.common.widget.CustomAvatarImageView

/**
 * Implements ButterKnife's ViewBinder for the fragment; all binding state lives in the unbinder it
 * returns.
 */
class `InspectionPlanByDayFragment$$ViewBinder` : ViewBinder<InspectionPlanByDayFragment> {
    override fun bind(finder: Finder, target: InspectionPlanByDayFragment, source: Any): Unbinder {
        // Each call makes a fresh unbinder, so binding twice yields two independent sets of
        // listeners.
        return InnerUnbinder(target, finder, source)
    }

    /**
     * Binds everything in its constructor; source is the root that the finder searches.
     */
    private class InnerUnbinder(target: InspectionPlanByDayFragment, finder: Finder, source: Any) : Unbinder {

        /**
         * Non-null until unbind runs, and doubles as the marker that bindings are still active.
         */
        private var target: InspectionPlanByDayFragment?

        private var ibOnWorkView: View?
        private var solveDefectRecordView: View?
        private var otherRecordView: View?
        private var ivLeftView: View?
        private var ivRightView: View?
        private var ibMapView: View?
        private var fbInspectionView: View?
        private var ivBackView: View?

        init {
            this.target = target
            // findRequiredViewAsType throws when the id is missing or the view has the wrong type;
            // the description string names the field in that error.
            target.ivUser = finder.findRequiredViewAsType(source, R.id.iv_user, "field \'ivUser\'", CustomAvatarImageView::class.java)  //头像
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView::class.java)   // 姓名
            // A clickable view is found once, cast into the field and kept so unbind can reach it.
            // Its description names both the field and the method.
            var view = finder.findRequiredView(source, R.id.ib_on_work, "field \'ibOnWork\' and method \'onClickWork\'")
            target.ibOnWork = finder.castView(view, R.id.ib_on_work, "field \'ibOnWork\'") as TextView // 上班
            this.ibOnWorkView = view
            // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
            // onClickWork only once.
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    // target here is the constructor parameter, not the nullable field. The
                    // listener therefore holds the fragment until unbind removes the listener.
                    target.onClickWork()
                }
            })
            target.tvTeamUser = finder.findRequiredViewAsType(source, R.id.tv_team_user, "field \'tvTeamUser\'", TextView::class.java)   // 组员
            view = finder.findRequiredView(source, R.id.solve_defect_record, "field \'solveDefectRecord\' and method \'clickDefectRecord\'")
            target.solveDefectRecord = finder.castView(view, R.id.solve_defect_record, "field \'solveDefectRecord\'") as PLanByDayPlan// 已经解决缺陷记录
            solveDefectRecordView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickDefectRecord()
                }
            })
            view = finder.findRequiredView(source, R.id.other_record, "field \'otherRecord\' and method \'clickOtherRecord\'")
            target.otherRecord = finder.castView(view, R.id.other_record, "field \'otherRecord\'") as PLanByDayPlan    // 其他工单记录
            otherRecordView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickOtherRecord()
                }
            })
            view = finder.findRequiredView(source, R.id.iv_left, "field \'ivLeft\' and method \'clickIvLeft\'")
            target.ivLeft = finder.castView(view, R.id.iv_left, "field \'ivLeft\'") as ImageButton  // 日期左移
            ivLeftView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickIvLeft()
                }
            })
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field \'tvDate\'", TextView::class.java)
            view = finder.findRequiredView(source, R.id.iv_right, "field \'ivRight\' and method \'clickIvRight\'")
            target.ivRight = finder.castView(view, R.id.iv_right, "field \'ivRight\'") as ImageButton // 日期右移
            ivRightView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickIvRight()
                }
            })
            target.tvStationNumber = finder.findRequiredViewAsType(source, R.id.tv_station_number, "field \'tvStationNumber\'", TextView::class.java) // 几个站点

            // ibPlan is assigned as a field only and gets no click handler.
            target.ibPlan = finder.findRequiredViewAsType(source, R.id.ib_plan, "field \'ibPlan\'", ImageButton::class.java)
            view = finder.findRequiredView(source, R.id.ib_map, "field \'ibMap\' and method \'clickIbMap\'")
            target.ibMap = finder.castView(view, R.id.ib_map, "field \'ibMap\'") as ImageButton // 站点地图

            ibMapView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickIbMap()
                }
            })
            // The list view that the fragment sets its layout manager and adapter on in
            // onViewCreated.
            target.recyleView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyleView\'", RecyclerView::class.java) // 列表
            view = finder.findRequiredView(source, R.id.fb_inspection, "field \'fbInspection\' and method \'clickFloatBar\'")
            target.fbInspection = finder.castView(view, R.id.fb_inspection, "field \'fbInspection\'") as TextView// 开始巡视
            fbInspectionView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickFloatBar()
                }
            })
            // The toolbar, title, bar and error label are assigned as fields only; unbind leaves
            // these fragment fields as they are.
            target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field \'mToolBar\'", Toolbar::class.java)
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView::class.java)

            target.mRlBar = finder.findRequiredViewAsType(source, R.id.rl_bar, "field \'mRlBar\'", RelativeLayout::class.java)
            target.mTvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field \'mTvError\'", TextView::class.java)
            target.tv_proc_user_inspect = finder.findRequiredViewAsType(source, R.id.tv_proc_user_inspect, "field \'tv_proc_user_inspect\'", TextView::class.java)

            // The container that the fragment adds the check-in overlay to.
            target.mRootRl = finder.findRequiredViewAsType(source, R.id.root_rl, "field \'mRootRl\'", FrameLayout::class.java)


            target.mRootLinear = finder.findRequiredViewAsType(source, R.id.root_linear, "field \'mRootLinear\'", LinearLayout::class.java)



            // iv_back has no field on the fragment; only its listener is set, and the view is kept
            // for unbind.
            view = finder.findRequiredView(source, R.id.iv_back, "method \'clickBack\'")
            ivBackView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clickedView: View) {
                    target.clickBack()
                }
            })

        }

        /**
         * Listeners are removed before the view references are dropped, which releases the
         * fragment held by each listener. The fragment's view fields stay assigned.
         */
        override fun unbind() {
            if (this.target == null) throw IllegalStateException("Bindings already cleared.")
            this.ibOnWorkView?.setOnClickListener(null)
            this.ibOnWorkView = null
            this.solveDefectRecordView?.setOnClickListener(null)
            this.solveDefectRecordView = null
            this.otherRecordView?.setOnClickListener(null)
            this.otherRecordView = null
            this.ivLeftView?.setOnClickListener(null)
            this.ivLeftView = null
            this.ivRightView?.setOnClickListener(null)
            this.ivRightView = null
            this.ibMapView?.setOnClickListener(null)
            this.ibMapView = null
            this.fbInspectionView?.setOnClickListener(null)
            this.fbInspectionView = null

            this.ivBackView?.setOnClickListener(null)
            this.ivBackView = null

            // Clearing target last makes any later unbind call throw.
            this.target = null
        }

    }
}
