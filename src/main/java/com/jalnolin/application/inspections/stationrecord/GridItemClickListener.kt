/*
 * Forwards each grid item click to the adapter's onClickGridView, passing the tapped view and its
 * position in the grid.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView

internal class GridItemClickListener(private val holder: RecyclerView.ViewHolder, private val adapter:InspectionRecordDetailsAdapter): AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        adapter.onClickGridView(view,  position)
    }
}
