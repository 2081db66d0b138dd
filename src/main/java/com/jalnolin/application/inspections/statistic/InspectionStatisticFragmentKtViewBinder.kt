/*
 * Connects the statistics fragment to its layout by finding each view by id, storing it in the
 * fragment's lateinit fields and attaching click listeners that call the matching fragment
 * handler. bind does all of this at once by constructing InnerUnbinder, whose init runs the
 * lookups in sequence. A required view missing from the layout, or one of the wrong type, makes
 * the finder throw with the quoted field description. The unbinder keeps its own reference to
 * every clickable view so that unbind can detach the listeners later, and it allows that only
 * once.
 */
package com.jalnolin.application.inspections.statistic

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R

/**
 * Binds a fragment against a source from which the finder resolves views; each call returns a new
 * unbinder that holds the listeners for that binding.
 */
class `InspectionStatisticFragmentKt$$ViewBinder` : ViewBinder<InspectionStatisticFragmentKt> {
    override fun bind(finder: Finder, target: InspectionStatisticFragmentKt, source: Any): Unbinder {
        return InnerUnbinder(target,finder,source)
    }

    /**
     * Holds the target and the fourteen clickable views for one binding; the three text views and
     * the toolbar need no entry because no listener is attached to them.
     */
    private class InnerUnbinder(target: InspectionStatisticFragmentKt, finder: Finder, source: Any) : Unbinder {
        /**
         * Also serves as the bound flag: it is non-null from init until unbind clears it.
         */
        private var target: InspectionStatisticFragmentKt?=null
        private var ivLeftView: View? = null
        private var ivRightView: View? = null
        private var firstShouldInspectionStationView: View? = null
        private var firstAlreadyInspectionStationView: View? = null
        private var firstWaitInspectionStationView: View? = null
        private var firstForgetInspectionStationView: View? = null
        private var twoShouldInspectionDaysView: View? = null
        private var twoAlreadyInspectionDaysView: View? = null
        private var twoInspectionCheckinView: View? = null
        private var threeFindDefectView: View? = null
        private var threeSolveDefectView: View? = null
        private var inspectionNumberView: View? = null
        private var inspectionStationView: View? = null
        private var inspectionOnlineView: View? = null


        init {
            // The target is stored first so that unbind can tell a live binding from a cleared
            // one.
            this.target = target
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView::class.java) as TextView
            // findRequiredView returns the view untyped so it can be kept for unbind and given a
            // listener, and castView then converts it for the field; the description names both
            // the field and the click method, so an error shows what was being looked up.
            var view: View = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'clickLeftMonth'")
            target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'") as ImageView
            this.ivLeftView = view
            // DebouncingOnClickListener drops a repeat tap that comes before the previous click
            // has been handled, so a very fast double tap on a month arrow moves by one month
            // only.
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    // The listener captures the constructor's non-null target, not the nullable
                    // field, so it keeps calling the fragment until unbind removes it.
                    target.clickLeftMonth()
                }
            })
            view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'clickRightMonth'")
            target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'") as ImageView
            this.ivRightView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickRightMonth()
                }
            })
            // Views without a handler are bound with one typed lookup and are not remembered.
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView::class.java) as TextView
            // The same lookup, cast, remember and listen sequence repeats for every clickable
            // counter below, each calling its own handler.
            view = finder.findRequiredView(source, R.id.first_should_inspection_station, "field 'firstShouldInspectionStation' and method 'clickShouldInspection'")
            target.firstShouldInspectionStation = finder.castView(view, R.id.first_should_inspection_station, "field 'firstShouldInspectionStation'") as StatisticRadiusCorner
            this.firstShouldInspectionStationView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickShouldInspection()
                }
            })
            view = finder.findRequiredView(source, R.id.first_already_inspection_station, "field 'firstAlreadyInspectionStation' and method 'clickAlreadyInspection'")
            target.firstAlreadyInspectionStation = finder.castView(view, R.id.first_already_inspection_station, "field 'firstAlreadyInspectionStation'") as StatisticRadiusCorner
            this.firstAlreadyInspectionStationView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickAlreadyInspection()
                }
            })
            view = finder.findRequiredView(source, R.id.first_wait_inspection_station, "field 'firstWaitInspectionStation' and method 'clickWaitInspecion'")
            target.firstWaitInspectionStation = finder.castView(view, R.id.first_wait_inspection_station, "field 'firstWaitInspectionStation'") as StatisticRadiusCorner
            this.firstWaitInspectionStationView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickWaitInspecion()
                }
            })
            view = finder.findRequiredView(source, R.id.first_forget_inspection_station, "field 'firstForgetInspectionStation' and method 'clickForget'")
            target.firstForgetInspectionStation = finder.castView(view, R.id.first_forget_inspection_station, "field 'firstForgetInspectionStation'") as StatisticRadiusCorner
            this.firstForgetInspectionStationView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickForget()
                }
            })
            // Both calendar counters follow; their handlers build a month-start timestamp from the
            // fragment's stored year and month, which onViewCreated sets right after binding.
            view = finder.findRequiredView(source, R.id.two_should_inspection_days, "field 'twoShouldInspectionDays' and method 'clickTwoShouldInspectionDays'")
            target.twoShouldInspectionDays = finder.castView(view, R.id.two_should_inspection_days, "field 'twoShouldInspectionDays'") as StatisticRadiusCorner
            this.twoShouldInspectionDaysView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickTwoShouldInspectionDays()
                }
            })
            view = finder.findRequiredView(source, R.id.two_alreay_inspection_days, "field 'twoAlreadyInspectionDays' and method 'clickTwoAlreadyInspectionDays'")
            target.twoAlreadyInspectionDays = finder.castView(view, R.id.two_alreay_inspection_days, "field 'twoAlreadyInspectionDays'") as StatisticRadiusCorner
            this.twoAlreadyInspectionDaysView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickTwoAlreadyInspectionDays()
                }
            })
            // The check-in counter calls clickInspectionCheckin, which opens the same result
            // position as the already-inspected counter.
            view = finder.findRequiredView(source, R.id.two_inspection_checkin, "field 'twoInspectionCheckin' and method 'clickInspectionCheckin'")
            target.twoInspectionCheckin = finder.castView(view, R.id.two_inspection_checkin, "field 'twoInspectionCheckin'") as StatisticRadiusCorner
            this.twoInspectionCheckinView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickInspectionCheckin()
                }
            })
            // The found-defect handler reads the fragment's mData, so a tap here does nothing
            // before the first setData.
            view = finder.findRequiredView(source, R.id.three_find_defect, "field 'threeFindDefect' and method 'clickThreeFindDefect'")
            target.threeFindDefect = finder.castView(view, R.id.three_find_defect, "field 'threeFindDefect'") as StatisticRadiusCorner
            this.threeFindDefectView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickThreeFindDefect()
                }
            })
            // clickThreeSolveDefect checks the presenter's ids, so a tap does nothing until they
            // are loaded.
            view = finder.findRequiredView(source, R.id.three_solve_defect, "field 'threeSolveDefect' and method 'clickThreeSolveDefect'")
            target.threeSolveDefect = finder.castView(view, R.id.three_solve_defect, "field 'threeSolveDefect'") as StatisticRadiusCorner
            this.threeSolveDefectView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickThreeSolveDefect()
                }
            })
            target.tvToday = finder.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView::class.java) as TextView
            // The today panel uses StatisticToday rather than StatisticRadiusCorner, so the cast
            // type here must match the layout element.
            view = finder.findRequiredView(source, R.id.inspection_number, "field 'inspectionNumber' and method 'clickInspectionNumber'")
            target.inspectionNumber = finder.castView(view, R.id.inspection_number, "field 'inspectionNumber'") as StatisticToday
            this.inspectionNumberView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickInspectionNumber()
                }
            })
            view = finder.findRequiredView(source, R.id.inspection_station, "field 'inspectionStation' and method 'clickInspectionStation'")
            target.inspectionStation = finder.castView(view, R.id.inspection_station, "field 'inspectionStation'") as StatisticToday
            this.inspectionStationView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickInspectionStation()
                }
            })
            // The online counter opens the map without a station list.
            view = finder.findRequiredView(source, R.id.inspection_online, "field 'inspectionOnline' and method 'clickInspectionOnline'")
            target.inspectionOnline = finder.castView(view, R.id.inspection_online, "field 'inspectionOnline'") as StatisticToday
            this.inspectionOnlineView = view
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(p0: View?) {
                    target.clickInspectionOnline()
                }
            })
            // The toolbar is bound last and gets no listener; the fragment sets its navigation
            // listener itself in onViewCreated.
            target.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar, "field 'mToolBar'", Toolbar::class.java) as Toolbar
        }

        override fun unbind() {
            // A second call to unbind throws, because the first call set target to null at its
            // end.
            if (this.target == null) {
                throw IllegalStateException("Bindings already cleared.")
            }

            // Each listener is removed before its reference is dropped, so the views stop sending
            // taps to the fragment; the fragment's own view fields stay assigned.
            ivLeftView?.setOnClickListener(null)
            ivLeftView = null
            ivRightView?.setOnClickListener(null)
            ivRightView = null
            firstShouldInspectionStationView?.setOnClickListener(null)
            firstShouldInspectionStationView = null
            firstAlreadyInspectionStationView?.setOnClickListener(null)
            firstAlreadyInspectionStationView = null
            firstWaitInspectionStationView?.setOnClickListener(null)
            firstWaitInspectionStationView = null
            firstForgetInspectionStationView?.setOnClickListener(null)
            firstForgetInspectionStationView = null
            twoShouldInspectionDaysView?.setOnClickListener(null)
            twoShouldInspectionDaysView = null
            twoAlreadyInspectionDaysView?.setOnClickListener(null)
            twoAlreadyInspectionDaysView = null
            twoInspectionCheckinView?.setOnClickListener(null)
            twoInspectionCheckinView = null
            threeFindDefectView?.setOnClickListener(null)
            threeFindDefectView = null
            threeSolveDefectView?.setOnClickListener(null)
            threeSolveDefectView = null
            inspectionNumberView?.setOnClickListener(null)
            inspectionNumberView = null
            inspectionStationView?.setOnClickListener(null)
            inspectionStationView = null
            inspectionOnlineView?.setOnClickListener(null)
            inspectionOnlineView = null

            // Cleared last, which marks the binding as released for the check at the top.
            this.target = null
        }

    }
}
