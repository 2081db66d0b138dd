/*
 * Binds the fragment's pager and error text by view id and returns an unbinder for those bindings.
 * Both lookups run in the unbinder's constructor, so a missing or mistyped view fails the bind at
 * once.
 */
package com.jalnolin.application.inspections.manager

import android.support.v4.view.ViewPager
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.jalnolin.application.R

class `InspectionManagerFragmentKt$$ViewBinder` : ViewBinder<InspectionManagerFragmentKt> {

    override fun bind(finder: Finder, target: InspectionManagerFragmentKt, source: Any): Unbinder {
        return InnerUnbinder(target, finder, source)
    }

    private class InnerUnbinder : Unbinder {
        private var target: InspectionManagerFragmentKt? = null

        constructor(target: InspectionManagerFragmentKt, finder: Finder, source: Any) {
            this.target = target

            target.contentView = finder.findRequiredViewAsType<ViewPager>(source, R.id.contentView, "field \'contentView\'", ViewPager::class.java)
            target.errorView = finder.findRequiredViewAsType<TextView>(source, R.id.errorView, "field \'errorView\'", TextView::class.java)
        }

        override fun unbind() {
            val target = this.target
            // A second unbind throws, because the first clears the target reference; the
            // fragment's view fields are left as they are.
            if (target == null) throw IllegalStateException("Bindings already cleared.")
            this.target = null
        }
    }

}
