/*
 * Sends a click on an end-time view to the row's HolderWorkInfo by calling clickStartTimeView with
 * false; the holder and the adapter are captured when the listener is created.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View

internal class EndTimeClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: InspectionRecordDetailsAdapter) : View.OnClickListener {

    /**
     * Casts without a check, so attaching this to any holder other than HolderWorkInfo throws
     * ClassCastException on click.
     */
    override fun onClick(v: View) {
        (holder as InspectionRecordDetailsAdapter.HolderWorkInfo).clickStartTimeView(false)
    }
}
