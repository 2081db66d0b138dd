/*
 * Takes the check-in Intent from an Rx stream, marks it for the current save and starts it from
 * the fragment with the CHECK_IN request code, so the result comes back to that fragment. On error
 * the base handler runs first and then the start button is enabled again.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Intent

import com.jalnolin.application.app.RequestCodes
import com.jalnolin.common.utils.SimpleSubscriber

/**
 * Receives the Intent for the start step and launches it for a result.
 */
class CheckInIntentSubscriber internal constructor(clazz: Class<*>, private val fragment: InspectionRecordDetailsFragmentKt) :
    SimpleSubscriber<Intent>(clazz) {

  override fun onNext(it: Intent) {

    // Flags the launched screen as a check-in for the current save.
    it.putExtra("check_in_current_save", true)
    fragment.startActivityForResult(it, RequestCodes.CHECK_IN)
  }

  override fun onError(e: Throwable?) {
    super.onError(e)
    // Re-enables the start button so that it can be pressed again after an error.
    fragment.order_start_btn.isEnabled = true
  }

}
