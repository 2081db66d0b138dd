/*
 * Binds the fragment's calendarView and recyclerView to views found by id when bind is called.
 */
package com.jalnolin.application.inspections.plancalendar

import android.support.v7.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R
import com.inspectcalender.CalendarView

// Looked up by name by ButterKnife at runtime.
class `InspectionCalenderFragmentKt$$ViewBinder`: ViewBinder<InspectionCalenderFragmentKt> {
    override fun bind(finder: Finder?, target: InspectionCalenderFragmentKt?, source: Any?): Unbinder {
        return InnerUnbinder(target, finder, source)
    }
    private class InnerUnbinder(target: InspectionCalenderFragmentKt?, finder: Finder?, source: Any?) : Unbinder {
        private var target: InspectionCalenderFragmentKt? = target
        init {
            // The required lookups fail if either id is missing, and a null target or finder
            // throws at the !! before anything is assigned.
            target!!.calendarView = finder!!.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView::class.java)
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView::class.java)
        }
        override fun unbind() {
            // unbind only drops the stored target reference; a second call throws
            // IllegalStateException.
            val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null
        }
    }
}
