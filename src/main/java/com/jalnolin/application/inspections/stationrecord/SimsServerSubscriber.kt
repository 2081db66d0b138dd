/*
 * Finishes starting an inspection when a phone number was given. StartInspectionSubscriber passes
 * this subscriber to getSimsServer, and through that parent it reaches the same fragment,
 * presenter and phone. It shows the check-in dialog with the received flag, relabels the start
 * button and rebuilds the record list in START mode. These are the same steps the parent runs
 * directly when no phone is known.
 */
package com.jalnolin.application.inspections.stationrecord

import com.jalnolin.application.R
import com.jalnolin.application.tourchekin.v2.add.CheckInUtil
import com.jalnolin.common.utils.SimpleSubscriber

import java.util.Calendar

import org.apache.log4j.Logger

/**
 * Runs after getSimsServer finishes. It shows the check-in dialog and switches the list into START
 * edit mode.
 */
class SimsServerSubscriber internal constructor(private val parent: StartInspectionSubscriber,
                                                                        private val addr: String,
                                                                        logger: Logger) : SimpleSubscriber<Boolean>(logger) {

  /**
   * Runs on the main thread, as the parent asks for; the dialog gets the current time in
   * milliseconds as its time.
   */
  override fun onNext(itss: Boolean?) {
    // itss is passed straight through as the dialog's boolean argument. The last argument is true
    // whenever a phone number was given.
    CheckInUtil.showCheckInDialog(parent.fragment.activity,
        addr,
        itss,
        Calendar.getInstance().timeInMillis,
        true,
        0,
        parent.phone.isNotEmpty())

    parent.fragment.order_start_btn.setText(R.string.start_inspection_station)

    // A new adapter replaces the old one, so the edit state and details are taken from the
    // presenter and not carried over.
    parent.fragment.let {
      val recordAdapter = InspectionRecordDetailsAdapter(
          parent.fragment)
      parent.fragment.mRecyleWiew.adapter = recordAdapter
      recordAdapter.editStatus = InspectionRecordDetailsAdapter.EditStatus.START.value
      recordAdapter.details = parent.fragment.presenter.details
      parent.fragment.activity.invalidateOptionsMenu()
      it.recordAdapter = recordAdapter
    }

  }

}
