/*
 * Turns the Boolean result of finishing an inspection record into a dialog message, a toast and
 * sometimes a return to the previous screen. onNext and onError both close the loading dialog, but
 * only a failure enables the end button again. After a success with a network available, the
 * fragment leaves and passes on the status of the presenter's details.
 */
package com.jalnolin.application.inspections.stationrecord

import android.widget.Toast

import com.jalnolin.application.R
import com.jalnolin.common.utils.NetWorkUtils
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.LoadingDialogView

/**
 * Handles the result of finishing a record. It always dismisses the loading dialog, and it
 * re-enables the end button on failure so the user can retry.
 */
class FinishInspectionSubscriber internal constructor(private val fragment: InspectionRecordDetailsFragmentKt,
                                                                private val loadView: LoadingDialogView,
                                                                clazz: Class<*>) : SimpleSubscriber<Boolean>(clazz) {

  override fun onNext(typeFlag: Boolean?) {
    // Null counts as failure, like false.
    loadView.dismissMsg(if (typeFlag == true) R.string.save_success else R.string.save_fail)
    if (typeFlag == true) {
      Toast.makeText(fragment.context, R.string.save_success, Toast.LENGTH_SHORT).show()
      // The fragment navigates back only when a network is available. When offline, it stays on
      // the screen after a successful save.
      if (NetWorkUtils.IsNetWorkEnable(fragment.context)) {
        // The status is read with a safe call, so onBackIntent gets null when the presenter has no
        // details.
        fragment.onBackIntent(fragment.presenter.details?.status)
      }
    } else {
      // A failure shows this toast as well as the dialog's failure message.
      Toast.makeText(fragment.context, R.string.save_fail, Toast.LENGTH_SHORT).show()
      fragment.order_end_btn.isEnabled = true
    }
  }

  override fun onError(e: Throwable) {
    super.onError(e)
    fragment.order_end_btn.isEnabled = true
    loadView.dismissMsg(R.string.save_fail)
  }


}
