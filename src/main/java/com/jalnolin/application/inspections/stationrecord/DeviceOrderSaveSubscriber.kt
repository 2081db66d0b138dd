/*
 * Handles the Boolean result of saving a new device order while a loading dialog is open. The
 * dialog is always closed with a success or failure message, and the save button is enabled again
 * on every path, onError included. Only a true result leaves sort mode, restores the menu and
 * title, and reloads the data.
 */
package com.jalnolin.application.inspections.stationrecord

import android.view.View

import com.jalnolin.application.R
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.LoadingDialogView

/**
 * Handles the result of saving a new sort order.
 */
class DeviceOrderSaveSubscriber internal constructor(
    private val fragment: InspectionRecordDetailsFragmentKt,
    private val loadViewDialog: LoadingDialogView,
    clazz: Class<*>) : SimpleSubscriber<Boolean>(clazz) {

  override fun onNext(aBoolean: Boolean?) {
    // Null counts as failure for the dialog message.
    loadViewDialog.dismissMsg(if (aBoolean == true) R.string.save_success else R.string.save_fail)
    // On success, sort mode is left, the menu and title are restored, and the data is reloaded.
    if (aBoolean!!) {
      fragment.sortView?.visibility = View.GONE
      fragment.isSort = false
      fragment.sortView?.resetMode()
      // Rebuilds the activity's options menu now that isSort is false.
      fragment.activity.invalidateOptionsMenu()
      (fragment.activity as InspectionStationRecordDetailsActivity).supportActionBar!!.setTitle(R.string.inspection_station_record)
      // Reloads so that the list shows the order that was just saved.
      fragment.loadData(false)

    }
    // The save button is re-enabled on both success and failure.
    fragment.order_save.isEnabled = true
  }

  override fun onError(e: Throwable) {
    super.onError(e)
    fragment.order_save.isEnabled = true
    loadViewDialog.dismissMsg(R.string.save_fail)

  }
}
