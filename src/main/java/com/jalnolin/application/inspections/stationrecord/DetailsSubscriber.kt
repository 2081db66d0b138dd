/*
 * Receives the measure rows loaded for a record and sets the adapter's row count from them and the
 * edit mode. It then refreshes the list, scrolls to any pending QR group, and passes the group
 * list to the fragment.
 */
package com.jalnolin.application.inspections.stationrecord

import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.model.InspectionStationRecordDetails
import com.jalnolin.common.utils.SimpleSubscriber

internal class DetailsSubscriber(private val adapter: InspectionRecordDetailsAdapter, private val details: InspectionStationRecordDetails, logger: Class<*>?) : SimpleSubscriber<List<InspectionRecordMeasureView>?>(logger) {
    override fun onNext(inspectionRecordViewItems: List<InspectionRecordMeasureView>?) {

        var itemCount: Int
        // In finished read-only mode, 5 fixed rows are added around the measure rows, or 4 when
        // defect_info is null or empty. For example, 10 measures give 15 rows, or 14.
        if (adapter.editStatus == InspectionRecordDetailsAdapter.EditStatus.LOOK_FINISH.value) {
            itemCount = inspectionRecordViewItems?.size ?: 0
            // The != false test treats a null defect_info the same as an empty one.
            itemCount += if (details.defect_info?.isEmpty() != false) 4 else 5
        } else {
            itemCount = inspectionRecordViewItems?.size ?: 0
            // Other modes add 3 fixed rows, so 10 measures give 13 rows, and a null list gives 3.
            itemCount += 3
        }

        adapter.mItemCount = itemCount
        adapter.notifyDataSetChanged()
        // Scrolls only after the new count is applied, then clears mQrGroup so later loads do not
        // jump again.
        if (adapter.mQrGroup > 0) {
            adapter.fragment.scrollToPosition(adapter.getViewPosition(adapter.mQrGroup))
            adapter.mQrGroup = 0
        }
        if (adapter.groupList.size > 0) {
            adapter.fragment.notifyGroup(adapter.groupList)
        }
    }
}
