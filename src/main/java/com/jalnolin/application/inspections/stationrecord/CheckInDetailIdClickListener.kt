/*
 * Click handler that opens CheckInDetailActivity for the check-in of whatever record the adapter
 * holds when the click happens.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity
import java.io.Serializable

internal class CheckInDetailIdClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: InspectionRecordDetailsAdapter) : View.OnClickListener {
    override fun onClick(it: View) {
        val intent = Intent(adapter.mContent, CheckInDetailActivity::class.java)
        // The cast selects the Serializable overload of putExtra; when adapter.details is null, a
        // null extra is put.
        intent.putExtra("check_id", adapter.details?.check_id as Serializable?)
        adapter.mContent.startActivity(intent)
    }
}
