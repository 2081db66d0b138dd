/*
 * Does the same forwarding as GridItemClickListener for holders built with record details: each
 * grid click goes to the adapter's onClickGridView with the tapped view and its position.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import com.jalnolin.common.model.InspectionStationRecordDetails

internal class GridItemWithDetailsClickListener(private val details:InspectionStationRecordDetails, private val holder:RecyclerView.ViewHolder, private val adapter : InspectionRecordDetailsAdapter): AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        adapter.onClickGridView(view, position)
    }
}
