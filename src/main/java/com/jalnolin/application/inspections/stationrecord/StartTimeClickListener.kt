/*
 * Click handler that calls clickStartTimeView(true) on its holder, which must be a HolderWorkInfo
 * or the cast throws.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View

internal class StartTimeClickListener(private val holder: RecyclerView.ViewHolder, private val adapter:InspectionRecordDetailsAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder as InspectionRecordDetailsAdapter.HolderWorkInfo).clickStartTimeView(true)
    }
}
