/*
 * Rx mapping step that ignores its string input and builds the child row layout for one device
 * through the adapter at the given real position.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.jalnolin.common.model.InspectionRecordDeviceView
import rx.functions.Func1

internal class DeviceViewFunc(private val deviceView: InspectionRecordDeviceView, private val realPosition:Int, private val holder:RecyclerView.ViewHolder, private val adapter: InspectionRecordDetailsAdapter, private val position:Int): Func1<String, LinearLayout?> {
    /**
     * The holder must be a HolderInspectionContent, or the cast throws.
     */
    override fun call(it: String?): LinearLayout? {
        return adapter.getInspectionChildLinear(holder as InspectionRecordDetailsAdapter.HolderInspectionContent, deviceView, realPosition)
    }
}
