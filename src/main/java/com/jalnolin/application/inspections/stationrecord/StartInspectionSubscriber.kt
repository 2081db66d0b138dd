/*
 * Reacts to the status code returned when an inspection is started. A null code, or one of 1 or
 * lower, shows a toast and re-enables the start button. A larger code builds the check-in address.
 * With no phone it opens the check-in dialog and the START-mode list at once. With a phone it
 * first runs getSimsServer on an io thread and hands the result, on the main thread, to
 * SimsServerSubscriber, which reuses this subscriber's fragment, phone and logger.
 */
package com.jalnolin.application.inspections.stationrecord

import android.widget.Toast

import com.jalnolin.application.R
import com.jalnolin.application.tourchekin.v2.add.CheckInUtil
import com.jalnolin.common.utils.SimpleSubscriber

import java.util.Calendar

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Handles the status code that comes back after starting an inspection.
 */
class StartInspectionSubscriber internal constructor(
    internal val fragment: InspectionRecordDetailsFragmentKt,
    internal val phone: String, clazz: Class<*>) : SimpleSubscriber<Int?>(clazz) {

  override fun onNext(itss: Int?) {
    when {
      // A null code is treated as failure and the start button is re-enabled.
      itss == null -> {
        Toast.makeText(fragment.context, "开始失败,请重试", Toast.LENGTH_SHORT).show()
        fragment.order_start_btn.isEnabled = true
      }

      // Only codes greater than 1 count as a started inspection. Codes of 1 or lower fall through
      // to the failure branch.
      itss > 1 -> {
        // When a station exists, its name is prefixed in brackets to the address string.
        val addr = if (fragment.presenter.station == null) {
          // With no station only the address is used; with one, e.g. station_name East and address
          // Road 1, the result is 【East】Road 1. The check is on the presenter's station, but the
          // name comes from its details.
          fragment.presenter.addrStr
        } else {

          "【${fragment.presenter.details?.station_name}】${fragment.presenter.addrStr}"
        }

        when {
          // With no phone number, the dialog is shown at once with false and the SIMS lookup is
          // skipped. The adapter setup matches
          // SimsServerSubscriber.
          phone.isEmpty() -> {
            // The time argument is the current time in milliseconds.
            CheckInUtil.showCheckInDialog(fragment.activity,
                addr,
                false,
                Calendar.getInstance().timeInMillis,
                true,
                0,
                false)

            fragment.order_start_btn.setText(R.string.start_inspection_station)

            // The new adapter is set on mRecyleWiew before its status and details are filled, and
            // invalidateOptionsMenu makes the menu be built again for START mode.
            fragment.let {
              val recordAdapter = InspectionRecordDetailsAdapter(fragment)
              fragment.mRecyleWiew.adapter = recordAdapter
              recordAdapter.editStatus = InspectionRecordDetailsAdapter.EditStatus.START.value
              recordAdapter.details = fragment.presenter.details
              fragment.activity.invalidateOptionsMenu()
              it.recordAdapter = recordAdapter
            }

          }

          else -> fragment.presenter
              .getSimsServer(phone, addr)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(SimsServerSubscriber(this, addr, mLogger))
        }
      }

      else -> {
        // Reached for codes such as 1, 0 or any negative value.
        Toast.makeText(fragment.context, R.string.start_inspection_station_record_failed, Toast.LENGTH_SHORT).show()
        fragment.order_start_btn.isEnabled = true
      }
    }
  }

  /**
   * Re-enables the start button so the user can retry after an error.
   */
  override fun onError(e: Throwable) {
    super.onError(e)
    // Success paths leave the button alone; only the failure paths and this one re-enable it.
    fragment.order_start_btn.isEnabled = true
  }
}
