/*
 * Rx action that appends one built device row layout to the content holder's linear container; the
 * holder must be a HolderInspectionContent, or the cast throws.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import rx.functions.Action1

internal class AddDeviceViewAction(private val holder:RecyclerView.ViewHolder,private val adapter: InspectionRecordDetailsAdapter, private val position:Int):Action1<LinearLayout?> {
    override fun call(it: LinearLayout?) {
        (holder as InspectionRecordDetailsAdapter.HolderInspectionContent).linearInspectionContent.addView(it)
    }
}
