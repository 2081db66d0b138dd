package com.jalnolin.schedule.temporary

import android.support.v4.app.FragmentManager

import com.jalnolin.common.model.ScheduleCheck
import com.hannesdorfmann.mosby.mvp.MvpView

interface ScheduleCheckInView : MvpView {
    /**
     * The list may be null. The presenter always passes its current, possibly re-sorted, list.
     */
    fun setData(mScheduleCheck: List<ScheduleCheck>?)

    fun notifyInspection(mScheduleCheck: List<ScheduleCheck>)

    /**
     * checkSuccess is true on success. checkType is 1 for check-on and 2 for check-off.
     */
    fun showCheckInResult(address: String?, checkSuccess: Boolean, checkType: Int)

    val viewFragmentManager: FragmentManager?
}
