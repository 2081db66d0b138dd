/*
 * Click handler that casts its holder to HolderWorkInfo and calls clickStartTimeView with true;
 * any other holder type makes the cast throw.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View

internal class SecondStartTimeClickListener(private val holder: RecyclerView.ViewHolder, private val adapter:InspectionRecordDetailsAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder as InspectionRecordDetailsAdapter.HolderWorkInfo).clickStartTimeView(true)
    }
}
