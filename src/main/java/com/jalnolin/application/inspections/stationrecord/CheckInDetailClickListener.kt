/*
 * Click handler that opens CheckInDetailActivity for the check-in of the record details given at
 * construction, through the adapter's context.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity
import com.jalnolin.common.model.InspectionStationRecordDetails

internal class CheckInDetailClickListener(private val details:InspectionStationRecordDetails, private val holder: RecyclerView.ViewHolder, private val adapter:InspectionRecordDetailsAdapter): View.OnClickListener {
    override fun onClick(it: View) {
        val intent = Intent(adapter.mContent, CheckInDetailActivity::class.java)
        // Reads the constructor's details, not adapter.details, so the check-in is the one
        // captured when the listener was made.
        intent.putExtra("check_id", details.check_id)
        adapter.mContent.startActivity(intent)
    }
}
