/*
 * Binds PlanMapFragmentKt's views for ButterKnife. bind creates an InnerUnbinder, whose
 * constructor looks up the toolbar, map view, title and location button in source by id and writes
 * them into the target's lateinit fields. The required lookups fail when a view is missing or has
 * the wrong type.
 */
package com.jalnolin.application.inspections.planmap

import android.support.v7.widget.Toolbar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import com.baidu.mapapi.map.MapView
import com.jalnolin.application.R

// ButterKnife finds this class by the name "<target class>$$ViewBinder"
class `PlanMapFragmentKt$$ViewBinder` : ViewBinder<PlanMapFragmentKt> {

    override fun bind(finder: Finder, target: PlanMapFragmentKt, source: Any?): Unbinder {
        return InnerUnbinder(target, finder, source)
    }

    private class InnerUnbinder(target: PlanMapFragmentKt, finder: Finder,
                                source: Any?) : Unbinder {
        private var target: PlanMapFragmentKt? = target

        init{
            target.let {
                it.mToolBar = finder.findRequiredViewAsType(source, R.id.toobar,
                    "field 'mToolBar'", Toolbar::class.java)
                it.mMapView = finder.findRequiredViewAsType(source, R.id.map_view,
                    "field 'mMapView'", MapView::class.java)
                it.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title,
                    "field 'mTvTitle'", TextView::class.java)
                it.btnMyLocation = finder.findRequiredView(source, R.id.my_location,
                    "field 'btnMyLocation'")
            }
        }

        /**
         * The first call clears the stored target. A second call finds it null and throws
         * IllegalStateException.
         */
        override fun unbind() {
            val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null

        }
    }
}
