/*
 * Takes the compressed image files from an Rx stream and passes them, with the fragment's child
 * fragment manager, to the presenter's crop handler. Any exception from that handler is caught
 * inside onNext, so it never reaches onError.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Intent

import com.jalnolin.common.model.InspectionStationRecordDetails
import com.jalnolin.common.utils.SimpleSubscriber

import java.io.File

/**
 * Passes the files from the crop step to the presenter.
 */
class CompressedFilesSubscriber internal constructor(
    private val receiver: InspectionStationRecordDetails,
    clazz: Class<*>,
    private val fragment: InspectionRecordDetailsFragmentKt,
    private val intent: Intent) : SimpleSubscriber<List<File>>(clazz) {

  override fun onNext(filePath: List<File>) {
    try {
      // Any exception from handleCropResult is only logged at debug level, so a failed crop leaves
      // no trace for the user.
      fragment.presenter.handleCropResult(fragment.childFragmentManager, filePath)
    } catch (e: Exception) {
      mLogger.debug(e)
    }

  }
}
