/*
 * Click handler that opens DefectListActivity with a title from resources plus the station name
 * and defect ids of the adapter's current record.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jalnolin.application.R
import com.jalnolin.application.defect.defectlist.DefectListActivity

internal class DefectListClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: InspectionRecordDetailsAdapter) : View.OnClickListener {
    override fun onClick(it: View) {
        val intent = Intent(adapter.mContent, DefectListActivity::class.java)
        intent.putExtra("title", adapter.mContent.getString(R.string.defect_home_defect_list))
        // Both extras read adapter.details at click time and are null when no details are loaded.
        intent.putExtra("stationName", adapter.details?.station_name)
        intent.putExtra("defect_ids", adapter.details?.defects)
        adapter.mContent.startActivity(intent)
    }
}
