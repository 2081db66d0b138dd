/*
 * Binds and clears the fragment's RecyclerView field for ButterKnife. bind returns an
 * InnerUnbinder whose constructor looks up recycler_view in the source and assigns it, and unbind
 * later clears that field.
 */
package com.jalnolin.application.inspections.planresult

import android.support.v7.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R

class `PlanResultFragmentKt$$ViewBinder`: ViewBinder<PlanResultFragmentKt> {
    override fun bind(finder: Finder, target: PlanResultFragmentKt, source: Any): Unbinder {
        return InnerUnbinder(target, finder, source)
    }

    private class InnerUnbinder(target: PlanResultFragmentKt,  finder: Finder, source: Any) : Unbinder {
        /**
         * Held only until unbind; null marks the bindings as cleared, so a second unbind throws.
         */
        private var target: PlanResultFragmentKt? =target

        init {
            target.mRecyleView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyleView'", RecyclerView::class.java)
        }

        override fun unbind() {
            val target:PlanResultFragmentKt = target?: throw IllegalStateException("Bindings already cleared.")
            // a lateinit property can't be assigned null from Kotlin, so clear its backing field directly
            PlanResultFragmentKt::class.java.getField("mRecyleView").set(target, null)
            this.target = null
        }
    }
}
