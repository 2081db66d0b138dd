/*
 * Binds the swipe list of MonthReportsFragment to its mSwipeList field and returns an unbinder
 * that only holds the fragment reference.
 */
package com.jalnolin.application.statisticsreport.monthreports

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R
import com.swipemenuexpandablelist.SwipeMenuExpandableListView

// ButterKnife locates this binder by its class name
class `MonthReportsFragment$$ViewBinder` : ViewBinder<MonthReportsFragment> {
    override fun bind(finder: Finder, target: MonthReportsFragment, source: Any?): Unbinder? {
        return InnerUnbinder(target, finder, source)
    }

    private class InnerUnbinder(target: MonthReportsFragment, finder: Finder, source: Any?) : Unbinder {
        private var target: MonthReportsFragment? = null

        /**
         * A second unbind throws, because the reference is already cleared.
         */
        override fun unbind() {
            if (target == null) {
                throw IllegalStateException("Bindings already cleared.")
            }
            target = null
        }

        init {
            this.target = target
            // Fails if the source has no view with id swipe_list of the expected list type.
            target.mSwipeList = finder.findRequiredViewAsType<SwipeMenuExpandableListView>(source, R.id.swipe_list, "field 'mSwipeList'", SwipeMenuExpandableListView::class.java)
        }
    }
}
