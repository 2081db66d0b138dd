/*
 * Declares the calendar view contract: an LCE view showing a day-of-month keyed map of
 * InspectCalender.
 */
package com.jalnolin.application.inspections.plancalendar

import com.jalnolin.common.model.InspectCalender
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface InspectionCalenderViewKt :MvpLceView<Map<Int, InspectCalender>> {
    fun showError(localizedMessage:String?)
    fun showContent(show: Boolean)
}
