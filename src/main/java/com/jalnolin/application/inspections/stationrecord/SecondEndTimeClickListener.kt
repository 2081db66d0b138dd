/*
 * Sends a click to the row's HolderWorkInfo by calling clickStartTimeView with false, just like
 * EndTimeClickListener; the holder and the adapter are captured when the listener is created.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View

internal class SecondEndTimeClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: InspectionRecordDetailsAdapter) : View.OnClickListener {

    /**
     * Same unchecked cast as the other listener; a holder that is not HolderWorkInfo throws
     * ClassCastException when clicked.
     */
    override fun onClick(v: View) {
        (holder as InspectionRecordDetailsAdapter.HolderWorkInfo).clickStartTimeView(false)
    }
}
