/*
 * Handles the Boolean result of saving a defect on the record screen. Success resets the record
 * adapter's tags and its changed flag, and every result shows a save toast and refreshes the
 * defect view. Each adapter call is a safe call, so nothing happens to the adapter when it is
 * null.
 */
package com.jalnolin.application.inspections.stationrecord

import android.widget.Toast

import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionStationRecordDetails
import com.jalnolin.common.utils.SimpleSubscriber

/**
 * Shows the save outcome for the record adapter.
 */
class DefectSaveSubscriber internal constructor(
    private val receiver: InspectionStationRecordDetails, clazz: Class<*>,
    private val fragment: InspectionRecordDetailsFragmentKt,
    private val defectId: Long) : SimpleSubscriber<Boolean>(clazz) {

  override fun onNext(aBoolean: Boolean?) {

    // On success, the adapter's tags are reset and it is marked unchanged. The defect view is
    // refreshed whatever the outcome.
    if (aBoolean!!) {
      fragment.recordAdapter?.initTagView()
      fragment.recordAdapter?.hasChanged = false

    }

    // By now aBoolean is known to be non-null, so the expression picks between the success and
    // failure strings.
    Toast.makeText(fragment.context, if (aBoolean)
      R.string.save_success
    else
      R.string.save_fail, Toast.LENGTH_SHORT).show()
    fragment.recordAdapter?.setDefectView()
  }
}
